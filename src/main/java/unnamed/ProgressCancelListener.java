/*
 * Cancel listener for the share download's progress dialog. When the dialog is cancelled it logs,
 * then cancels the task with interruption allowed, so the thread running the download is
 * interrupted.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;

import com.fenlaren.contentactivityfactory.ContentActivity;

class ProgressCancelListener implements DialogInterface.OnCancelListener {
    final ShareDownloadTask task;

    ProgressCancelListener(ShareDownloadTask task){
        this.task = task;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

        Log.d(ContentActivity.getTag(),
                "onCancel ProgressDialog");
        this.task.cancel(true);
    }
}
