/*
 * Stores the Argo session id under one key in the private "argo" preferences, so it survives
 * restarts and any Context in the app reads the same value.
 */
package com.torvoza.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class ArgoPrefUtils {

    static private final String PREFS = "argo";
    static private final String SESSION_ID = "session_id";

    static private SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    static public String getArgoSessionId(Context context) {
        // Returns null when no id has ever been stored.
        return getPrefs(context).getString(SESSION_ID, null);
    }

    static public void setArgoSessionId(Context context, String sessionId) {
        // apply writes to disk asynchronously, but a following getArgoSessionId call already sees
        // the new value.
        getPrefs(context).edit().putString(SESSION_ID, sessionId).apply();
    }

}
