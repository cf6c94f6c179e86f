/*
 * Returns the platform ActionBar under the name getSupportActionBar; no support library is
 * involved.
 */
package com.base;

import android.app.ActionBar;
import android.app.Activity;

public class BaseActivity extends Activity {

    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
