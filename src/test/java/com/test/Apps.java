package com.test;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.fenlaren.MainActivity;
import com.fenlaren.listviewadapter.Item;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import stubs.StubServer;

/** Test helpers: the stand-in server behind the JVM's proxy, waiting on the main looper, launching. */
public class Apps {

    /** The stand-in server's proxy port, which http.proxyPort and https.proxyPort name. */
    public static final String PORT;

    static {
        try {
            System.setProperty("javax.net.ssl.trustStore", StubServer.KEYSTORE);
            System.setProperty("javax.net.ssl.trustStorePassword", "stubpass");
            PORT = String.valueOf(StubServer.start());
            for (String scheme : new String[] {"http", "https"}) {
                System.setProperty(scheme + ".proxyPort", PORT);
                System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until condition holds (network and background tasks finish meanwhile). */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("condition not met");
    }

    /** Starts MainActivity as the launcher does, or with the given intent, and waits for its list. */
    public static MainActivity main(Intent intent) {
        if (intent == null) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName("com.test", MainActivity.class.getName());
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        waitFor(() -> activity.mList.getAdapter() != null);
        return activity;
    }

    /** The message a dialog shows. */
    public static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Clicks the row titled title and returns the intent that the click started. */
    public static Intent tap(MainActivity activity, String title) {
        ListAdapter adapter = activity.mList.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (title.equals(((Item) adapter.getItem(i)).getTitle())) {
                adapter.getView(i, null, activity.mList).performClick();
                return shadowOf(activity).getNextStartedActivity();
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** Opens the categories titled path from the root screen. */
    public static MainActivity category(String... path) {
        MainActivity activity = main(null);
        for (String title : path) {
            activity = main(tap(activity, title));
        }
        return activity;
    }

    /** Opens the categories of path from the root screen, then the content row titled title. */
    public static Activity open(String title, String... path) {
        return start(tap(category(path), title));
    }

    /** Starts the activity that intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The intent activity started last, once it has started one. */
    public static Intent started(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }
}
