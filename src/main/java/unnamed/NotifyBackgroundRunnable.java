/*
 * Runnable that acts when Foreground.a and Foreground.b both return true for the given instance.
 * It then calls Foreground.a with false and tells each listener from Foreground.c that the
 * activity went to the background.
 */
package unnamed;

import android.app.Activity;

import com.appsflyer.AFLogger;
import com.appsflyer.Foreground;

import java.util.List;

public class NotifyBackgroundRunnable implements Runnable {
    final Foreground foreground;
    final Activity activity;

    public NotifyBackgroundRunnable(Foreground foreground, Activity activity){
        this.foreground = foreground;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (Foreground.a(foreground) && Foreground.b(foreground)) {
            Foreground.a(foreground,false);
            for (Foreground.Listener l : (List<Foreground.Listener>) Foreground.c(foreground)) {
                // Each listener call is wrapped on its own, so one that throws is logged and the
                // remaining listeners are still called.
                try {
                    l.onBecameBackground(activity);
                } catch (Exception exc) {
                    AFLogger.afLogE("Listener threw exception! ", exc);
                }
            }
        }
    }
}
