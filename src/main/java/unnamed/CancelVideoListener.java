/*
 * Dialog button listener that cancels the dialog and then finishes the video player activity, so
 * the click also closes the player.
 */
package unnamed;

import android.content.DialogInterface;

import com.fenlaren.contentactivityfactory.componentes.VideoPlayerActivity;

public class CancelVideoListener implements DialogInterface.OnClickListener {
    final VideoPlayerActivity activity;

    public CancelVideoListener(VideoPlayerActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
        activity.finish();
    }
}
