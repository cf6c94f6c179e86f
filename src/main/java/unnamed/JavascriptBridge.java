/*
 * Keeps the content width and height last reported by the page script. The activity holds this
 * object to read them, and setActivity can point it at another activity.
 */
package unnamed;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.fenlaren.contentactivityfactory.componentes.WebviewActivity;

/* Registered as "Android" in the web view: the page's script reports its content size here. */
public class JavascriptBridge {
    private WebviewActivity activity;
    /**
     * Both values stay 0 until the page reports a size.
     */
    private int contentWidth;
    private int contentHeight;

    public JavascriptBridge(Context context, WebviewActivity activity){
        this.activity = activity;
    }

    public void setActivity(WebviewActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void setSize(int width, int height) {
        this.contentWidth = width;
        this.contentHeight = height;
    }

    public int getContentWidth() {
        return contentWidth;
    }

    public int getContentHeight() {
        return contentHeight;
    }
}
