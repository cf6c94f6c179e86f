/*
 * Downloads the file at the activity's contentUrl in the background and offers it through a share
 * chooser. onPreExecute shows a cancelable loading dialog, and doInBackground saves the file and
 * builds an ACTION_SEND intent for it. onPostExecute closes the dialog and opens the chooser.
 * Cancelling the dialog cancels the task, and AsyncTask then calls onCancelled instead of
 * onPostExecute, so no chooser opens.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import com.torvoza.CustomNoResponseService;
import com.base.utils.FileUtils;
import com.fenlaren.contentactivityfactory.ContentActivity;
import com.test.R;

import java.io.File;
import java.io.IOException;

import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;

public class ShareDownloadTask extends AsyncTask<Void, Void, Intent> {
    final ContentActivity contentActivity;
    private Context context;
    private ProgressDialog progressDialog;

    /**
     * The extra argument is not read; the call goes on to the two-argument constructor.
     */
    public ShareDownloadTask(ContentActivity contentActivity, Context context, UnusedArgument unused) {
        this(contentActivity, context);
    }

    private ShareDownloadTask(ContentActivity contentActivity, Context context) {
        this.contentActivity = contentActivity;
        this.context = context;
    }

    @Override
    protected void onPreExecute() {


        // The null check keeps a second dialog from being made while one is held;
        // launchShareChooser clears the field after dismissing it.
        if (progressDialog == null) {

            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(context.getResources().getString(R.string.mensajeCargando));
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(true);
            progressDialog.setOnCancelListener(new ProgressCancelListener(this));

            progressDialog.show();
        }


    }

    @Override
    protected void onPostExecute(Intent intent) {

        launchShareChooser(intent);

    }

    protected Intent buildShareIntent(Void... params) {

        // The URL is split at its last slash: "a/b/clip.mp4" gives the base "a/b" and the file
        // name "clip.mp4", saved at the root of external storage.
        String baseUrl = this.contentActivity.contentUrl.substring(0, this.contentActivity.contentUrl.lastIndexOf('/'));
        String fileName = this.contentActivity.contentUrl.substring(this.contentActivity.contentUrl.lastIndexOf('/') + 1);
        String root = Environment.getExternalStorageDirectory().getPath();
        File downloadedFile = new File(root + "/" + fileName);
        Intent result = null;

        try {
            // Runs on the background thread; an IOException or RetrofitError here leaves result
            // null.
            Response downloadResponse = CustomNoResponseService.getCustomApi(baseUrl).downloadFile(fileName);
            FileUtils.copyInputStreamToFile(downloadResponse.getBody().in(), downloadedFile);
            Uri uri = Uri.fromFile(downloadedFile);

            result = new Intent(Intent.ACTION_SEND);

            // Every Content-Type header sets the intent's MIME type, so with several the last one
            // wins; with none, no type is set.
            for (Header header : downloadResponse.getHeaders()) {
                if (header.getName().equalsIgnoreCase("Content-Type")) {
                    result.setType(header.getValue());
                }
            }

            result.putExtra(Intent.EXTRA_STREAM, uri);

            if (this.contentActivity.sharedText != null) {
                result.putExtra(Intent.EXTRA_TEXT, this.contentActivity.sharedText);
            }

        } catch (IOException | RetrofitError e) {
            e.printStackTrace();
        }

        return result;
    }


    protected void launchShareChooser(Intent share) {

        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        // A failed download leaves no intent and nothing to share.
        if (share != null) {
            this.contentActivity.startActivity(Intent.createChooser(share, this.contentActivity.getString(R.string.compartir_con)));
        }
    }

    @Override
    protected Intent doInBackground(Void... params) {
        return buildShareIntent(params);
    }

}
