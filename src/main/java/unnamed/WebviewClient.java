/*
 * Tracks page loads for WebviewActivity. Constructing it installs a DownloaderInstaller as the web
 * view's download listener, so getWebView must already return the view. Each finished page sets
 * loadFinished and, when auto-scale is on, asks the activity to react.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenlaren.contentactivityfactory.componentes.WebviewActivity;
import com.fenlaren.utils.DownloaderInstaller;

public class WebviewClient extends WebViewClient {
    final WebviewActivity activity;

    public WebviewClient(WebviewActivity activity){
        this.activity = activity;
        // setDownloaderInstaller's return value goes straight into setDownloadListener, so the
        // activity keeps the same instance that receives downloads.
        WebviewActivity.getWebView(activity).setDownloadListener(
                WebviewActivity.setDownloaderInstaller(activity, new DownloaderInstaller(activity)));
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Set on every finished page, before the auto-scale check, so it is true even when
        // auto-scale is off.
        activity.loadFinished = true;
        if (activity.autoScaleEnabled) {
            // Runs notifyLoadFinished on the UI thread whichever thread this callback arrives on.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.notifyLoadFinished();
                }
            });
        }
    }
}
