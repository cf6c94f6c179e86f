/* Stand-in for the AppsFlyer SDK's foreground tracker (an outside attribution SDK, not rebuilt here):
 * only the members that unnamed.NotifyBackgroundRunnable calls. */
package com.appsflyer;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class Foreground {

    public interface Listener {
        void onBecameBackground(Activity activity);
    }

    public boolean foreground;
    public boolean paused;
    public final List<Listener> listeners = new ArrayList<Listener>();

    /* In foreground. */
    public static boolean a(Foreground foreground) {
        return foreground.foreground;
    }

    /* Paused. */
    public static boolean b(Foreground foreground) {
        return foreground.paused;
    }

    /* Sets the in-foreground flag. */
    public static boolean a(Foreground foreground, boolean value) {
        foreground.foreground = value;
        return value;
    }

    /* The listeners. */
    public static List<Listener> c(Foreground foreground) {
        return foreground.listeners;
    }
}
