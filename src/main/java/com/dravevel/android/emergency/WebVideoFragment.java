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
import com.example.tomasyb.baselib.util.ToastUtils;
import com.example.tomasyb.baselib.widget.HeadView;

/**
 *
 * 说明   :  视频监测
 */

public class WebVideoFragment extends BaseFragment {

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
        headView.setTitle("视频监测");

        // 头部设置
        headView.setBackHidden(false);

        headView.setBackListener(new HeadView.OnBackListener() {
            @Override
            public void onBack(View v) {
                    //返回上一页
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    }
            }
        });

    }

    private void initWebView() {

        mWebView.requestFocus();
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setLoadsImagesAutomatically(true);

        if (Build.VERSION.SDK_INT >= 21) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
        }

        //设置硬件加速
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        //不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置可以运行JavaScript
        webSettings.setJavaScriptEnabled(true);
        // 设置字体缩放倍数
        webSettings.setTextZoom(100);
        // 不允许文件URL访问其他文件
        webSettings.setAllowFileAccessFromFileURLs(false);
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            webSettings.setSupportZoom(true);
            webSettings.setDisplayZoomControls(false);
            webSettings.setUseWideViewPort(true);
            webSettings.setUserAgentString("android_dravevel Android " + webSettings.getUserAgentString());
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setDatabaseEnabled(true);
            try {
                String dir = mWebView.getContext().getDir("database", Context.MODE_PRIVATE).getPath();
                mWebView.getSettings().setGeolocationDatabasePath(dir);
            } catch (Exception e) {

            }
            webSettings.setDomStorageEnabled(true);
            mWebView.setSaveEnabled(true);
            mWebView.setKeepScreenOn(true);
            webSettings.setGeolocationEnabled(true);
        }

        // 页面加载完成后，有历史记录时显示返回键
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

        mWebView.setWebChromeClient(new MWebChromeClient());

        mWebView.loadUrl(homeUrl);
    }

    public void onBackPress() {

        // 先返回网页历史，没有历史时两秒内连按两次关闭页面
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        }else{
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtils.showLong("再按一次退出");
                exitTime = System.currentTimeMillis();
            } else {
                getActivity().finish();
            }

        }
    }

    private long exitTime = 0;
}
