/*
 * Dialog button listener that hands any click to MainActivity.handleDialogClick; which button was
 * pressed is not passed on.
 */
package unnamed;

import android.content.DialogInterface;

import com.fenlaren.MainActivity;

public class MainActivityClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    public MainActivityClickListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        MainActivity.handleDialogClick(activity);
    }
}
