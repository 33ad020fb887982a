/*
 * Keeps clicked links inside the same WebView and calls the listener given to the constructor
 * whenever a page finishes loading.
 */
package com.dravevel.android.emergency.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 说明 : 在当前 WebView 中打开链接，页面加载完成时通知
 */
public class MyWebViewClient extends WebViewClient {

    /**
     * Must be non-null, because onPageFinished calls it without a check.
     */
    private final OnWebviewPageFinished onWebviewPageFinished;

    public interface OnWebviewPageFinished {
        void onFinished();
    }

    public MyWebViewClient(OnWebviewPageFinished onWebviewPageFinished) {
        this.onWebviewPageFinished = onWebviewPageFinished;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        // Returning true means this client handled the URL, so the WebView does not hand the link
        // elsewhere.
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        onWebviewPageFinished.onFinished();
    }
}
