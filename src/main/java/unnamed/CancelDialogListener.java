/*
 * Dialog button listener that cancels the dialog it belongs to; the held main activity is not
 * touched by the click.
 */
package unnamed;

import android.content.DialogInterface;

import com.fenlaren.MainActivity;

public class CancelDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    public CancelDialogListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
    }
}
