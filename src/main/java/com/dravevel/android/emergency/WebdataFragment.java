package com.dravevel.android.emergency;

/**
 *
 * 说明   :  分析报告
 *
 * The analysis report tab of project 12946: WebResourFragment's web page under its own title.
 */

public class WebdataFragment extends WebResourFragment {

    @Override
    protected void initView() {
        super.initView();
        headView.setTitle("分析报告");
    }
}
