package dialog;

import android.content.Context;
import android.webkit.WebView;

/**
 * The object MWebView adds to its pages as the JavaScript interface "AppInterface". It keeps the
 * context and the web view it serves; the pages the app ships call no methods on it.
 */
public class AppInterface {
    public final Context context;
    public final WebView webView;

    public AppInterface(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }
}
