/*
 * Prints the main screen's action bar title and each list row's title so a run shows what the app
 * presents; Apps.main(null) gives the MainActivity, and nothing is asserted.
 */
package com.test;

import android.widget.ListAdapter;

import com.fenlaren.MainActivity;
import com.fenlaren.listviewadapter.Item;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's start under Robolectric, its host here: launches MainActivity against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        MainActivity activity = Apps.main(null);
        System.out.println("Title: " + activity.getActionBar().getTitle());
        ListAdapter adapter = activity.mList.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            System.out.println("Row " + i + ": " + ((Item) adapter.getItem(i)).getTitle());
        }
    }
}
