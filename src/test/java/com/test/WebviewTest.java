/*
 * Checks WebviewActivity. A private URL loads with the kept Argo session id, and downloads from
 * the page go to the installer. An empty private URL loads the description as HTML with a script
 * that reports the content's size through the Android JavaScript bridge. The zoom percentages come
 * from the list's size and that reported size.
 */
package com.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.fenlaren.MainActivity;
import com.fenlaren.contentactivityfactory.ContentActivity;
import com.fenlaren.contentactivityfactory.componentes.WebviewActivity;
import com.torvoza.utils.ArgoPrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

import unnamed.JavascriptBridge;

@RunWith(RobolectricTestRunner.class)
public class WebviewTest {

    @Test
    public void privateUrlLoadsWithTheKeptSessionIdAndDownloadsGoToTheInstaller() {
        WebviewActivity portal = (WebviewActivity) Apps.open("Portal", "Ocio", "Web");
        // The session id kept in the app's preferences must exist, because the page URL carries it
        // as sid.
        String session = ArgoPrefUtils.getArgoSessionId(portal);
        assertNotNull(session);
        ShadowWebView webView = shadowOf(WebviewActivity.getWebView(portal));
        assertEquals("http://portal.service.example/inicio?sid=" + session, webView.getLastLoadedUrl());

        // Fired by hand with an empty user agent, disposition and MIME type and a zero length; the
        // screen must still start the installer.
        webView.getDownloadListener().onDownloadStart("http://apps.service.example/app.apk", "", "", "", 0);
        Intent install = Apps.started(portal);
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void emptyPrivateUrlLoadsTheDescriptionWithViewportAndSizeScript() {
        WebviewActivity aviso = (WebviewActivity) Apps.open("Aviso", "Ocio", "Web");
        ShadowWebView.LoadData data = shadowOf(WebviewActivity.getWebView(aviso)).getLastLoadData();
        assertEquals("text/html", data.mimeType);
        assertTrue(data.data.startsWith("<meta name='viewport' content='width=device-width;height="));
        assertTrue(data.data.contains("<div style='width:300px;height:600px'>Aviso <b>legal</b></div><script"));
        assertTrue(data.data.contains("Android.setSize(child.offsetWidth, child.offsetHeight)"));
    }

    @Test
    public void theListsSizeAndTheBridgesSizeReachTheZoomOnceThePageFinishes() throws Exception {
        MainActivity web = Apps.category("Ocio", "Web");
        Intent intent = Apps.tap(web, "Aviso");
        View root = web.findViewById(R.id.activity_main_root_layout);
        assertTrue(root.getHeight() > 0);
        // Tapping the row passes the main layout's width and height as extras, so the web screen
        // measures against the list's area.
        assertEquals(root.getWidth(), intent.getIntExtra(ContentActivity.EXTRA_WIDTH, 0));
        assertEquals(root.getHeight(), intent.getIntExtra(ContentActivity.EXTRA_HEIGHT, 0));
        WebviewActivity aviso = Apps.start(intent);
        WebView webView = WebviewActivity.getWebView(aviso);
        ((JavascriptBridge) shadowOf(webView).getJavascriptInterface("Android")).setSize(300, 600);
        // Ends the page load; the looper is then idled so work posted from onPageFinished runs
        // before loadFinished is read.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "about:blank");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(aviso.loadFinished);

        // computeZoomPercent is private, so the test reaches it through reflection.
        Method zoom = WebviewActivity.class.getDeclaredMethod("computeZoomPercent", boolean.class);
        zoom.setAccessible(true);
        // Whole percent with integer division: true compares the width with 300, false the height
        // with 600. A root 480 wide gives 480 * 100 / 300 = 160.
        assertEquals(root.getWidth() * 100 / 300, zoom.invoke(aviso, true));
        assertEquals(root.getHeight() * 100 / 600, zoom.invoke(aviso, false));
    }
}
