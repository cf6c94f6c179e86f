/*
 * Dialog button listener that dismisses the alert dialog fragment itself, rather than the dialog
 * interface passed to the click.
 */
package unnamed;

import android.content.DialogInterface;

import com.base.dialogs.AlertDialogFragment;

public class DismissDialogListener implements DialogInterface.OnClickListener {
    final AlertDialogFragment fragment;

    public DismissDialogListener(AlertDialogFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        fragment.dismiss();
    }
}
