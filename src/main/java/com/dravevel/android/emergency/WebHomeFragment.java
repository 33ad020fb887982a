/*
 * Shows the home tab of project 12946 as a web page under a header bar and handles its back
 * navigation. initWebView configures the WebView and adds two callbacks: one updates the header
 * back control from the page history when a page finishes, the other copies page titles into the
 * header. It then starts loading. TabMainActivity calls onBackPress for the back key, which steps
 * back through page history and, once none is left, needs two presses within 2000 ms to finish the
 * host activity.
 */
package com.dravevel.android.emergency;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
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

public class WebHomeFragment extends BaseFragment {
    @BindView(R.id.headView)
    HeadView headView;
    @BindView(R.id.webView)
    WebView mWebView;
    private int isloading = 1;


    String homeUrl = "http://widget.example/manage/mobile/project.html?pid=1492019636370276352&sid=1523492705773158400&pageId=1523492796462399488";

    @Override
    public void initPresenter() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_common_web;
    }

    @Override
    protected void initView() {
        initWebView();

        //头部设置
        headView.setBackHidden(false);

        // The header back button only moves back through page history and does nothing on the
        // first page; leaving the screen is handled by onBackPress.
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
        // Images load automatically only from KitKat on; older versions start with image loading
        // off.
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
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            webSettings.setSupportZoom(true);
            webSettings.setDisplayZoomControls(false);
            webSettings.setUseWideViewPort(true);

            // Puts the app's prefix in front of the system user agent, so pages and servers can
            // tell this app's requests apart from a plain browser.
            webSettings.setUserAgentString("android_dravevel Android " + webSettings.getUserAgentString());
            webSettings.setTextZoom(100);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setDatabaseEnabled(true);
            // Geolocation data goes to a private "database" directory; a failure here is swallowed
            // so the rest of the setup still runs.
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

        // After each page finishes, setBackHidden gets true when the page has history to go back
        // to and false on the first page.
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
                // Empty titles are skipped, so the header keeps its last title.
                if (!TextUtils.isEmpty(title)) {
                    if (headView != null) {
                        headView.setTitle(title);
                    }
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });

        mWebView.loadUrl(homeUrl);
    }



    public void onBackPress() {

        // Back first walks the page history. Only on the first page does the double press apply,
        // and it finishes the host activity instead of calling AppExit as TabMainActivity does.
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

    /**
     * Time of this fragment's last exit toast, separate from TabMainActivity's exitTime; starting
     * at 0 means the first press always shows the toast.
     */
    private long exitTime = 0;
}
