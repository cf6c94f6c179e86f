/*
 * Dialog button listener for the exit dialog fragment that dismisses the dialog it is attached to;
 * the click does nothing else.
 */
package unnamed;

import android.content.DialogInterface;

import com.base.dialogs.ConfirmExitDialogFragment;

public class DialogDismissListener implements DialogInterface.OnClickListener {
    final ConfirmExitDialogFragment fragment;

    public DialogDismissListener(ConfirmExitDialogFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
