/* Stand-in for the AppsFlyer SDK's logger (an outside attribution SDK, not rebuilt here): the one
 * member that unnamed.NotifyBackgroundRunnable calls. */
package com.appsflyer;

import android.util.Log;

public class AFLogger {

    public static void afLogE(String message, Throwable throwable) {
        Log.e("AppsFlyer", message, throwable);
    }
}
