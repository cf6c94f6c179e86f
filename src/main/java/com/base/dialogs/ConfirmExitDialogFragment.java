/*
 * Builds a two-button prompt: OK is handled by ConfirmExitListener and Cancel by
 * DialogDismissListener, and each of them receives this fragment.
 */
package com.base.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.test.R;

import unnamed.ConfirmExitListener;
import unnamed.DialogDismissListener;

/* Asks before leaving the app; the activity that shows it is its Listener. */
public class ConfirmExitDialogFragment extends DialogFragment {

    public interface Listener {
        /**
         * Receives the fragment whose OK was pressed. MainActivity's implementation finishes the
         * activity.
         */
        void onConfirmExitDialog(ConfirmExitDialogFragment fragment);
    }

    /**
     * Casts the hosting activity. Showing this fragment from an activity that does not implement
     * Listener throws ClassCastException here. Before the fragment is attached, getActivity() is
     * null, so the cast yields null.
     */
    public static Listener getListener(ConfirmExitDialogFragment fragment) {
        return (Listener) fragment.getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.confirmar_salida)
                .setPositiveButton(android.R.string.ok, new ConfirmExitListener(this))
                .setNegativeButton(android.R.string.cancel, new DialogDismissListener(this))
                .create();
    }
}
