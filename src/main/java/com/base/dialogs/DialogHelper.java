/*
 * Keeps at most one indeterminate loading dialog per helper. showProgressDialog creates a dialog
 * only when the field is empty. dismissProgressDialog closes it and clears the field, so the next
 * show creates a fresh one, and extra show or dismiss calls do nothing.
 */
package com.base.dialogs;

import android.app.Activity;
import android.app.ProgressDialog;

import com.test.R;

public class DialogHelper {

    private final Activity activity;
    private ProgressDialog progressDialog;

    public DialogHelper(Activity activity) {
        this.activity = activity;
    }

    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(activity, "", activity.getString(R.string.mensajeCargando), true);
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
