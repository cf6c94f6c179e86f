/*
 * Shows a content item in a WebView, loading either a private URL with the session id filled in,
 * or the item's HTML description wrapped with a viewport tag and a script that reports the first
 * element's size. A JavascriptBridge registered as "Android" receives that size. After loading,
 * notifyLoadFinished zooms the view step by step until the content height fits the height known to
 * ContentActivity. Static accessors expose the WebView and a DownloaderInstaller slot to other
 * classes.
 */
package com.fenlaren.contentactivityfactory.componentes;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import com.torvoza.utils.ArgoPrefUtils;
import com.fenlaren.contentactivityfactory.ContentActivity;
import com.fenlaren.contentactivityfactory.ContentType;
import com.fenlaren.utils.DownloaderInstaller;
import com.test.R;

import unnamed.JavascriptBridge;
import unnamed.WebviewClient;

public class WebviewActivity extends ContentActivity {
	private static final String TAG = WebviewActivity.class.getSimpleName();
	/**
	 * Token in private_url_1 replaced by the stored session id before loading.
	 */
	private static String SESSION_ID_PLACEHOLDER = "[SESSION_ID]";
	private WebView webView;
	private JavascriptBridge javascriptBridge;
	private DownloaderInstaller downloaderInstaller;
	/**
	 * Public flags readable and writable by other classes; nothing in this class reads them.
	 */
	public boolean autoScaleEnabled = true;
	public boolean loadFinished = false;

	public WebviewActivity() {
		super(ContentType.WEBVIEW);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "onCreate");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_content_webview);
		init();

		// Initialize JavaScript bridge.
		webView = (WebView) findViewById(R.id.myWebview);
		javascriptBridge = new JavascriptBridge(this, this);
		javascriptBridge.setActivity(this);

		// Initialize WebView.
		webView.setInitialScale(1);
		webView.getSettings().setLoadWithOverviewMode(true);
		// The bridge is named "Android" because the injected script calls Android.setSize.
		webView.addJavascriptInterface(javascriptBridge, "Android");
		webView.setWebViewClient(new WebviewClient(this));
	}

	/**
	 * Returns the percentage that scales content to the view along one axis; a zero content size
	 * becomes 1 to avoid dividing by zero. For example, height 800 and content height 1600 give
	 * 50.
	 */
	private int computeZoomPercent(boolean trueForWidth) {
		int zoomPercent = 100;
		if (trueForWidth) {
			int contentWidth = javascriptBridge.getContentWidth();
			if (contentWidth == 0) {
				contentWidth = 1;
			}

			zoomPercent = width * 100 / contentWidth;
		} else {
			int contentHeight = javascriptBridge.getContentHeight();
			if (contentHeight == 0) {
				contentHeight = 1;
			}

			zoomPercent = height * 100 / contentHeight;
		}

		return zoomPercent;
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// Runs on every resume, so returning to this screen reloads the content.
		String url = currentContent.private_url_1;
		if(!url.isEmpty()) {
			// Load content from a private URL.
			if (url.contains(SESSION_ID_PLACEHOLDER)) {
				url = url.replace(SESSION_ID_PLACEHOLDER, ArgoPrefUtils.getArgoSessionId(this));
			}
			
			webView.loadUrl(url);
		} else {
			// Load content embedded in the description.
			url = currentContent.description;
			// The viewport sets the page height to the view height, and the script after the
			// description reports the first body child's offset size through the bridge.
			String viewportMetadata = "<meta name='viewport' content='width=device-width;height=" + height + "px' />";
			String jScript = "<script type='text/javascript'>var child = document.body.children[0]; Android.setSize(child.offsetWidth, child.offsetHeight);</script>";
			webView.loadData(viewportMetadata + url + jScript, "text/html", null);
		}
		
		Log.d(TAG, "url: " + url);
		Log.d(TAG, "sessionId: " + ArgoPrefUtils.getArgoSessionId(this));
		
		// JavaScript is enabled after the load call has been issued and before the page's script
		// runs.
		webView.getSettings().setJavaScriptEnabled(true);
	}

	/**
	 * Zoom uses the height ratio only. zoomOut and zoomIn step until the scale crosses the target
	 * or a step fails, so with a target of 50 and a current scale of 100 it zooms out until the
	 * scale is at or below 50.
	 */
	public void notifyLoadFinished() {
		webView.getSettings().setBuiltInZoomControls(true);
		int zoomPercent = computeZoomPercent(false);
		int webViewScale = (int) (webView.getScale() * 100);
		if (zoomPercent < webViewScale) {
			while (webViewScale > zoomPercent) {
				if (!webView.zoomOut()) {
					break;
				}

				webViewScale = (int) (webView.getScale() * 100);
			}
		} else {
			while (webViewScale < zoomPercent) {
				if (!webView.zoomIn()) {
					break;
				}

				webViewScale = (int) (webView.getScale() * 100);
			}

			// Zooming in can overshoot the target, so one step back out keeps the content within
			// the view height.
			if (zoomPercent < webViewScale) {
				webView.zoomOut();
			}
		}

		// Zoom controls are on only while this method adjusts the scale, then turned off again.
		webView.getSettings().setBuiltInZoomControls(false);
	}

	public static WebView getWebView(WebviewActivity activity) {
		return activity.webView;
	}
	
	/**
	 * Stores the installer and returns the same object for chaining.
	 */
	public static DownloaderInstaller setDownloaderInstaller(WebviewActivity activity, DownloaderInstaller downloaderInstaller){
		activity.downloaderInstaller = downloaderInstaller;
		return downloaderInstaller;
	}
	
	public static DownloaderInstaller getDownloaderInstaller(WebviewActivity activity){
		return activity.downloaderInstaller;
	}
}
