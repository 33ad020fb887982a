package com.dravevel.android.emergency;

import com.example.tomasyb.baselib.util.ToastUtils;

/**
 *
 * 说明   :  视频监测
 *
 * The video monitoring tab of project 12946: WebResourFragment's web page under its own title.
 * TabMainActivity hands it the back key, which steps back through the page history and, once none
 * is left, needs two presses within 2000 ms to finish the host activity, as on WebHomeFragment.
 */

public class WebVideoFragment extends WebResourFragment {

    private long exitTime = 0;

    @Override
    protected void initView() {
        super.initView();
        headView.setTitle("视频监测");
    }

    public void onBackPress() {

        // 先返回网页历史，没有历史时两秒内连按两次关闭页面
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtils.showLong("再按一次退出");
                exitTime = System.currentTimeMillis();
            } else {
                getActivity().finish();
            }
        }
    }
}
