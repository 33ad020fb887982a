/*
 * Shows the resource tab of project 12946 as a web page under a header with a fixed title.
 * initWebView applies the same WebView settings as WebHomeFragment, updates the header back
 * control whenever a page finishes, and loads homeUrl. Page titles are not copied to the header,
 * and this class has no onBackPress, so TabMainActivity handles back on this tab with its own
 * double-press exit.
 */
package com.dravevel.android.emergency;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.dravevel.android.emergency.web.MWebChromeClient;
import com.dravevel.android.emergency.web.MyWebViewClient;
import com.example.tomasyb.baselib.base.BaseFragment;
import com.example.tomasyb.baselib.widget.HeadView;

/**
 *
 * 说明   :  文旅资源
 */

public class WebResourFragment extends BaseFragment {

    @BindView(R.id.headView)
    HeadView headView;
    @BindView(R.id.webView)
    WebView mWebView;

    String homeUrl  = "";

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_web_resourse;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        initWebView();
        // Set after initWebView; because onReceivedTitle below is empty, loaded pages never
        // replace this title.
        headView.setTitle("文旅资源");

        // 头部设置
        headView.setBackHidden(false);

        // The header back button steps back through page history and does nothing on the first
        // page.
        headView.setBackListener(new HeadView.OnBackListener() {
            @Override
            public void onBack(View v) {
                    //返回键直接返回
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    }
            }
        });

    }

    private void initWebView() {


        mWebView.requestFocus();
        WebSettings webSettings = mWebView.getSettings();
        // Automatic image loading is on from KitKat and off on older versions.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }

        if (Build.VERSION.SDK_INT >= 11) {
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        if (Build.VERSION.SDK_INT >= 21) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
        }

        //设置硬件加速
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        if (Build.VERSION.SDK_INT >= 21) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
        }

        //4.不使用缓存
        webSettings.setCacheMode(webSettings.LOAD_NO_CACHE);
        //5.设置可以运行JavaScript
        webSettings.setJavaScriptEnabled(true);
        // 设置字体缩放倍数
        webSettings.setTextZoom(100);

        // 不允许文件URL访问其他文件
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(false);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            // Mixed content compatibility mode lets an HTTPS page load some HTTP resources, as the
            // platform decides.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            webSettings.setSupportZoom(true);
            webSettings.setDisplayZoomControls(false);
            webSettings.setUseWideViewPort(true);

            // The app's prefix goes in front of the system user agent string, so pages can
            // identify requests from this app.
            webSettings.setUserAgentString("android_dravevel Android " + webSettings.getUserAgentString());
            webSettings.setTextZoom(100);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setDatabaseEnabled(true);
            // If creating or setting the private geolocation database directory fails, the error
            // is ignored and the remaining settings still apply.
            try {
                String dir = mWebView.getContext().getDir("database", Context.MODE_PRIVATE).getPath();
                mWebView.getSettings().setGeolocationDatabasePath(dir);
            } catch (Exception e) {

            }
            webSettings.setSavePassword(false);

            webSettings.setDomStorageEnabled(true);
            webSettings.setAppCacheEnabled(true);
            mWebView.setSaveEnabled(true);
            mWebView.setKeepScreenOn(true);

            webSettings.setGeolocationEnabled(true);

        }


        // When a page finishes, setBackHidden receives true if the page can go back and false
        // otherwise, keeping the header in step with the history.
        mWebView.setWebViewClient(new MyWebViewClient(new MyWebViewClient.OnWebviewPageFinished() {
            @Override
            public void onFinished() {
                if (mWebView != null && mWebView.canGoBack()) {
                    headView.setBackHidden(true);
                } else {
                    headView.setBackHidden(false);
                }
            }
        }));

        mWebView.setWebChromeClient(new MWebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {

            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

            }
        });

        mWebView.loadUrl(homeUrl);
    }




}
