/*
 * Runs in the three AsyncTask phases. onPreExecute shows a loading dialog on the UI thread.
 * doInBackground builds either a view intent or downloads the file and builds an install intent,
 * returning null on failure. onPostExecute closes the dialog and starts whatever intent it
 * received.
 */
package com.fenlaren.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.base.utils.FileUtils;
import com.torvoza.CustomNoResponseService;
import com.test.R;

import java.io.File;
import java.io.IOException;

import retrofit.RetrofitError;
import retrofit.client.Response;

/* Con abrir a false descarga el fichero de url y lo pasa al instalador de paquetes; con abrir a
 * true abre la url directamente, sin descargar nada.
 */
public class DownloaderInstallerTask extends AsyncTask<Void, Void, Intent> {
    private static final String tag = DownloaderInstallerTask.class.getSimpleName();
    private final Activity activity;
    private final String url;
    private final boolean abrir;
    private ProgressDialog progressDialog;

    public DownloaderInstallerTask(Activity activity, String url, boolean abrir) {
        this.activity = activity;
        this.url = url;
        this.abrir = abrir;
    }

    @Override
    protected void onPreExecute() {
        progressDialog = ProgressDialog.show(activity, "", activity.getString(R.string.mensajeCargando), true);
    }

    @Override
    protected Intent doInBackground(Void... params) {
        if (abrir) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
        // Example: for a URL ending in /files/app.apk, baseUrl is the part before the last slash
        // and fileName is app.apk. Any query string stays in fileName, and a URL with no slash
        // throws.
        String baseUrl = url.substring(0, url.lastIndexOf('/'));
        String fileName = url.substring(url.lastIndexOf('/') + 1);
        // Saved at the root of external storage under the URL's last segment, replacing any file
        // with that name.
        File downloadedFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + fileName);
        try {
            // Runs synchronously on the background thread, so no callback is involved.
            Response downloadResponse = CustomNoResponseService.getCustomApi(baseUrl).downloadFile(fileName);
            FileUtils.copyInputStreamToFile(downloadResponse.getBody().in(), downloadedFile);
        } catch (IOException | RetrofitError e) {
            Log.e(tag, "Error descargando " + url, e);
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(downloadedFile), "application/vnd.android.package-archive");
        // Sets exactly one flag, replacing any others, and starts the installer in a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    protected void onPostExecute(Intent intent) {
        progressDialog.dismiss();
        // A null intent marks a failed download; the dialog is closed either way.
        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}
