/*
 * A web view download listener that ignores the user agent, disposition, MIME type and length. It
 * starts a DownloaderInstallerTask with abrir false, so every download takes the
 * download-and-install path.
 */
package com.fenlaren.utils;

import android.app.Activity;
import android.webkit.DownloadListener;

/* Hands a download met in the web view to DownloaderInstallerTask. */
public class DownloaderInstaller implements DownloadListener {
    private final Activity activity;

    public DownloaderInstaller(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                long contentLength) {
        new DownloaderInstallerTask(activity, url, false).execute();
    }
}
