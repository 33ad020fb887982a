/*
 * Runs the settings screen. initView reads the Glide image-cache size into a label and, for one
 * APPID value, shows the change-password entry and its divider. onViewClicked handles going back,
 * clearing the cache, opening EditPwdActivity or AboutActivity, and logging out. Logout goes
 * through a notice window whose callback clears the stored session keys and the appKey in
 * HttpApiService.REQUESTMAP, then starts LoginActivity.
 */
package com.dravevel.android.emergency.more.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravevel.android.emergency.ProjectConfig;
import com.dravevel.android.emergency.R;
import com.dravevel.android.emergency.common.GlideCacheUtil;
import com.dravevel.android.emergency.common.Utils;
import com.dravevel.android.emergency.http.HttpApiService;
import com.dravevel.android.emergency.login.LoginActivity;
import com.example.tomasyb.baselib.base.BaseActivity;
import com.example.tomasyb.baselib.base.BaseApplication;
import com.example.tomasyb.baselib.util.ActivityUtils;
import com.example.tomasyb.baselib.util.SPUtils;
import com.example.tomasyb.baselib.util.ToastUtils;

/**
 * @describe 设置
 */
public class SettingActivity extends BaseActivity {
    @BindView(R.id.setting_cache)
    TextView settingCache;
    @BindView(R.id.setting_edit_pwd)
    TextView settingEditPwd;

    @BindView(R.id.line)
    View line;
    /**
     * Set in initView; the cache-clear branch uses it, so initView must run before any click.
     */
    private GlideCacheUtil cacheUtil;
    private String cacheSize = "0M";

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        cacheUtil = GlideCacheUtil.getInstance();
        cacheSize = cacheUtil.getCacheSize(BaseApplication.getAppContext());
        // The utility reports an empty cache as "0.0Byte"; that text is replaced by "0M" so the
        // label matches what a clear shows.
        if (cacheSize.equals("0.0Byte")) {
            settingCache.setText("0M");
        } else {
            settingCache.setText(cacheSize);
        }
        // For any other APPID the entry and divider keep the visibility the layout gives them.
        if (ProjectConfig.APPID.equals("29397")) {
            settingEditPwd.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }
    }


    @OnClick({R.id.setting_back, R.id.setting_cache_ll, R.id.setting_edit_pwd, R.id.setting_about, R.id.setting_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting_back:
                finish();
                break;
            case R.id.setting_cache_ll:
                // The label is set to "0M" directly rather than re-read from the cache utility.
                cacheUtil.clearImageAllCache(BaseApplication.getAppContext());
                cacheSize = "0M";
                settingCache.setText("0M");
                ToastUtils.showShortCenter("缓存清除成功");
                break;
            case R.id.setting_edit_pwd:
                //修改密码
                ActivityUtils.startActivity(this, EditPwdActivity.class);
                break;
            case R.id.setting_about:
                //关于我们
                ActivityUtils.startActivity(this, AboutActivity.class);
                break;
            case R.id.setting_logout:
                // settingCache is passed as the window's view argument. The callback performs the
                // same key clearing EditPwdActivity does after a successful password change.
                Utils.ShowNoticeWindow(SettingActivity.this, settingCache, "温馨提示", "是否确认退出应用 ?", "取消", "确定",
                        new Utils.NoticeWindowDataBack() {
                            @Override
                            public void noticeWindowDataBack() {
                                //退出登录
                                SPUtils.getInstance().put("appKey", "");
                                SPUtils.getInstance().put("region", "");
                                SPUtils.getInstance().put("name", "");
                                SPUtils.getInstance().put("pwd", "");
                                HttpApiService.REQUESTMAP.put("appKey", "");
                                ActivityUtils.startActivity(SettingActivity.this, LoginActivity.class);
                                finish();
                            }
                        });
                break;
            default:
                break;
        }
    }

}
