/*
 * Configures a WebView for the app's pages and relays page load events to optional listeners. The
 * constructor runs initSettings, which sets the WebSettings, hides zoom controls, installs the
 * webViewClient and webChromeClient fields, and registers an AppInterface for page JavaScript
 * under interfaceName. Listeners can be set before or after loading, since each callback reads its
 * field when the event arrives. Link clicks load only when they keep the current page's scheme and
 * host.
 */
package com.velnonex.ding.mine.ui.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ZoomButtonsController;

import java.lang.reflect.Field;

import dialog.AppInterface;

public class MWebView extends WebView {
    /**
     * Set by initSettings and left null if getSettings returns null; a later initSettings call
     * replaces it.
     */
    public AppInterface appInterface;
    /**
     * Page JavaScript reaches appInterface by this name, so script using an old name would no
     * longer find the bridge after a rename.
     */
    public final String interfaceName = "AppInterface";
    /**
     * Field initializers run after the WebView constructor, so this is still false when
     * initSettings reads it and the vertical scroll bar starts hidden.
     */
    public boolean verticalScrollEnabled = false;

    public interface OnPageFinishedListener {
        void onPageFinished(WebView webView);
    }

    public interface OnPageStartedListener {
        void onPageStarted(WebView webView);
    }

    public interface OnReceivedErrorListener {
        void onReceivedError(WebView webView, int errorCode, String description);
    }

    /**
     * Gets both events with the URL; each callback calls it after the matching single-event
     * listener.
     */
    public interface OnLoadPageListener {
        void onPageStarted(WebView webView, String url);
        void onPageFinished(WebView webView, String url);
    }


    /**
     * All four listeners start null and may be set at any time; every callback checks for null
     * first.
     */
    public OnPageFinishedListener onPageFinishedListener = null;
    public OnPageStartedListener onPageStartedListener = null;
    public OnLoadPageListener onLoadPageListener = null;
    public OnReceivedErrorListener onReceivedErrorListener = null;


    public MWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings(context);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public final void initSettings(Context context) {
        WebSettings settings = this.getSettings();
        // With no settings object nothing below runs: no clients, no JavaScript bridge, no scroll
        // or zoom changes.
        if (null == settings) {
            return;
        }
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setJavaScriptEnabled(true);
        //使用缓存
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setJavaScriptEnabled(true);
        //默认文本编码
        settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 支持插件
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setUseWideViewPort(true); // 支持HTML的viewport元标记
        settings.setLoadWithOverviewMode(true); // 以概览模式载入页面,内容缩放到屏幕宽度
        settings.setDomStorageEnabled(true);// 设置是否支持 HTML5 Dom Storage
        // 1024 * 1024 * 8 = 8,388,608 bytes, that is 8 MiB.
        settings.setAppCacheMaxSize(1024 * 1024 * 8);// 设置应用缓存的最大容量
        settings.setAppCachePath(getContext().getCacheDir().getAbsolutePath());
        settings.setAppCacheEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        settings.setBuiltInZoomControls(false);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置是否支持长按点击
        setLongClickable(false);
        setVerticalScrollBarEnabled(verticalScrollEnabled);
        setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        setupZoomControls();
        // The client fields are already built here because instance initializers finish before the
        // constructor body calls this method.
        setWebViewClient(webViewClient);
        setWebChromeClient(webChromeClient);
        // Each call makes a new AppInterface and registers it under the same name, replacing the
        // earlier one.
        appInterface = new AppInterface(context, this);
        this.addJavascriptInterface(appInterface, interfaceName);
    }

    /**
     * On Honeycomb (API 11) and later the display-zoom setting hides the on-screen buttons;
     * earlier versions lack it, so a ZoomButtonsController with hidden controls is written into
     * WebView's private field by reflection.
     */
    public void setupZoomControls() {
        // Build.VERSION.SDK is the API level as a string, parsed to int; a value of 21 takes the
        // first branch.
        int version = Integer.parseInt(Build.VERSION.SDK);
        if (version >= Build.VERSION_CODES.HONEYCOMB) {
            getSettings().setDisplayZoomControls(false);
        } else {
            try {
                Class cls_ZoomButtonController = WebView.class;
                Field field_ZoomButtonController = cls_ZoomButtonController.getDeclaredField("mZoomButtonsController");
                field_ZoomButtonController.setAccessible(true);
                ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(this);
                mZoomButtonsController.getZoomControls().setVisibility(View.GONE);
                try {
                    field_ZoomButtonController.set(this, mZoomButtonsController);
                } catch (IllegalArgumentException | IllegalAccessException e) {
                    e.printStackTrace();
                }
            } catch (SecurityException | NoSuchFieldException e) {
                // If the field is absent or access is refused, only a stack trace is printed and
                // the zoom controls stay unchanged.
                e.printStackTrace();
            }
        }
    }

    /**
     * Assigning a new object to this field later has no effect until setWebViewClient is called
     * with it.
     */
    public WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            // Order for each event: the single-event listener, then the combined one, then the
            // default handling.
            if (onPageFinishedListener != null) {
                onPageFinishedListener.onPageFinished(webView);
            }
            if (onLoadPageListener != null) {
                onLoadPageListener.onPageFinished(webView, url);
            }
            super.onPageFinished(webView, url);

        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            // Cleared on every page start, before any listener sees the event.
            webView.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
            if (onPageStartedListener != null) {
                onPageStartedListener.onPageStarted(webView);
            }
            if (onLoadPageListener != null) {
                onLoadPageListener.onPageStarted(webView, url);
            }
            super.onPageStarted(webView, url, bitmap);

        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            if (onReceivedErrorListener != null) {
                // failingUrl is not forwarded; listeners get only the code and description.
                onReceivedErrorListener.onReceivedError(webView, errorCode, description);
            }
            super.onReceivedError(webView, errorCode, description, failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Only links of the shown page's own scheme and host load here; others are not followed.
            Uri target = Uri.parse(url);
            // String.valueOf turns a null current URL into the text null, which parses with no
            // scheme or host. Example: on a page with scheme https and host a, a link with https
            // and host a loads, while one with http or host b does not.
            Uri current = Uri.parse(String.valueOf(webView.getUrl()));
            if (TextUtils.equals(target.getScheme(), current.getScheme()) && TextUtils.equals(target.getHost(), current.getHost())) {
                MWebView.this.loadUrl(url);
            }
            // true is returned in both cases, so WebView never navigates by itself; matching links
            // go through loadUrl instead.
            return true;
        }

    };
    /**
     * Each override here defers to default behavior; none handles dialogs or titles itself.
     */
    public WebChromeClient webChromeClient = new WebChromeClient() {
        /**
         * 处理Alert弹出框
         *
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Returning false lets WebView show its default alert dialog.
            return false;
        }

        /**
         * 处理Confirm弹出框
         *
         */
        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        /**
         * 处理提示框
         *
         */
        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        /**
         * 接收到网页的标题
         *
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };


    public void setOnLoadPageListener(OnLoadPageListener onLoadPageListener) {
        this.onLoadPageListener = onLoadPageListener;
    }

    public void setOnPageFinishedListener(OnPageFinishedListener onPageFinishedListener) {
        this.onPageFinishedListener = onPageFinishedListener;
    }

    public void setOnPageStartedListener(OnPageStartedListener onPageStartedListener) {
        this.onPageStartedListener = onPageStartedListener;
    }

    public void setOnReceivedErrorListener(OnReceivedErrorListener onReceivedErrorListener) {
        this.onReceivedErrorListener = onReceivedErrorListener;
    }

    @Override
    public void setVerticalScrollBarEnabled(boolean verticalScrollBarEnabled) {
        // Stored before the call, so verticalScrollEnabled always mirrors the last value set
        // through this method.
        this.verticalScrollEnabled = verticalScrollBarEnabled;
        super.setVerticalScrollBarEnabled(verticalScrollBarEnabled);
    }

}
