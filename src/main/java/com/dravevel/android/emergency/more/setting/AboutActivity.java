/*
 * Fills the About screen once in initView: the header title, the app name from string resources,
 * and a version label built from BuildConfig.VERSION_NAME.
 */
package com.dravevel.android.emergency.more.setting;

import android.widget.TextView;

import butterknife.BindView;

import com.dravevel.android.emergency.BuildConfig;
import com.dravevel.android.emergency.R;
import com.example.tomasyb.baselib.base.BaseActivity;
import com.example.tomasyb.baselib.widget.HeadView;

/**
 * @describe 关于我们
 */
public class AboutActivity extends BaseActivity {
    @BindView(R.id.about_head)
    HeadView aboutHead;
    @BindView(R.id.about_name)
    TextView aboutName;
    @BindView(R.id.about_version)
    TextView aboutVersion;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        aboutHead.setTitle("关于我们");
        aboutName.setText(getString(R.string.app_name));
        // The V prefix is added here, so a version name X.Y shows as VX.Y after the label text.
        aboutVersion.setText("版本号：V" + BuildConfig.VERSION_NAME);
    }
}
