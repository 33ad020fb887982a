/*
 * Shows the page at the Intent's "url" extra in a WebView, under a HeadView titled by the "title"
 * extra. initView sets up the header, then the settings, then loads the page; the header's back
 * listener and system back both go through onBackPressed, which steps back through web history
 * before finishing.
 */
package com.dravevel.android.emergency.view.webview;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.dravevel.android.emergency.R;
import com.example.tomasyb.baselib.base.BaseActivity;
import com.example.tomasyb.baselib.widget.HeadView;

/**
 * 网页（标题与地址由 Intent 的 "title"、"url" 传入）
 */
public class BaseWebFileActivity extends BaseActivity {
    @BindView(R.id.headView)
    HeadView headView;
    @BindView(R.id.webView)
    WebView mWebView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_web_file;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        headView.setTitle(getIntent().getStringExtra("title"));
        headView.setBackHidden(true);
        headView.setBackListener(new HeadView.OnBackListener() {
            @Override
            public void onBack(View v) {
                onBackPressed();
            }
        });

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Wide viewport plus overview mode zoom the page out to fit the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // A plain WebViewClient keeps clicked links loading inside this WebView, which gives
        // onBackPressed a history to go back through.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // 有网页历史时先返回上一页，否则关闭页面
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }
}
