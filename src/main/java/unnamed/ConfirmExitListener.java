/*
 * Dialog button listener that passes the click on to the exit dialog fragment's listener, calling
 * onConfirmExitDialog with the fragment itself.
 */
package unnamed;

import android.content.DialogInterface;

import com.base.dialogs.ConfirmExitDialogFragment;

public class ConfirmExitListener implements DialogInterface.OnClickListener {
    final ConfirmExitDialogFragment fragment;
    public ConfirmExitListener(ConfirmExitDialogFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        ConfirmExitDialogFragment.getListener(fragment).onConfirmExitDialog(fragment);
    }
}
