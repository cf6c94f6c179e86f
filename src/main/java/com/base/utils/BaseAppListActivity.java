/*
 * Adds list-screen wiring to a plain Activity. Each time the content view is set, it finds the
 * list, attaches an item-click listener and posts a runnable to it. setListAdapter only works
 * after that has happened.
 */
package com.base.utils;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.base.BaseActivity;

import unnamed.FocusListRunnable;
import unnamed.ListItemClickListener;

public class BaseAppListActivity extends BaseActivity {

    public ListView mList;

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // The layout must contain a ListView with id android.R.id.list; otherwise mList is null
        // and the next line throws NullPointerException.
        mList = (ListView) findViewById(android.R.id.list);
        mList.setOnItemClickListener(new ListItemClickListener(this));
        mList.post(new FocusListRunnable(this));
    }

    public void setListAdapter(ListAdapter adapter) {
        mList.setAdapter(adapter);
    }

    public void onListItemClick(ListView l, View v, int position, long id) {
    }
}
