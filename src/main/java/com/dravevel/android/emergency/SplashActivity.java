/*
 * Shows the splash layout, then routes the user after a 1.5-second delay. A stored appKey counts
 * as an earlier login: it is copied into the shared request parameters, the main tab screen opens
 * and the current region is fetched. Without a key the login screen opens, and the splash screen
 * finishes in both cases.
 */
package com.dravevel.android.emergency;

import android.os.Handler;

import com.dravevel.android.emergency.common.Utils;
import com.dravevel.android.emergency.http.HttpApiService;
import com.dravevel.android.emergency.login.LoginActivity;
import com.example.tomasyb.baselib.base.BaseActivity;
import com.example.tomasyb.baselib.util.ActivityUtils;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.SPUtils;

/**
 *
 * 说明   : 启动页
 */

public class SplashActivity extends BaseActivity {

    private final Handler handler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // The Handler is created with the activity, on the thread running initView, so isLogin
        // runs on that same thread 1500 ms later.
        handler.postDelayed(new Runnable() {
            public void run() {
                //execute the task
                isLogin();
            }
        }, 1500);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash left before its delay ends routes nowhere.
        handler.removeCallbacksAndMessages(null);
    }


    /**
    *
    * 说明  : 是否登录
    */
    public void isLogin(){
        //获取appkey
        if (ObjectUtils.isNotEmpty(SPUtils.getInstance().getString("appKey"))){
            // The key goes into the shared request map before TabMainActivity starts, so the
            // requests that screen makes can include it.
            HttpApiService.REQUESTMAP.put("appKey",SPUtils.getInstance().getString("appKey"));
            ActivityUtils.startActivity(TabMainActivity.class);
            //进入首页后获取当前城市信息
            Utils.getRegion();
        }else {
            ActivityUtils.startActivity(LoginActivity.class);
        }
        // Finishing here removes the splash screen from the back stack, so back never returns to
        // it.
        this.finish();
    }
}
