/*
 * Hosts the main screen: a bottom tab bar above a frame that swaps fragments. initView runs the
 * update-permission check, then initFragment builds the fragments and a parallel tags array,
 * chosen from ProjectConfig.APPID and, in the default variant, from the stored "auth" string.
 * setTabBottomBar then adds tabs in the same order, so a tab position is an index into fragments.
 * Tab selections go through setIndexSelected, while dispatchKeyEvent turns the back key into a
 * press-twice-to-exit gesture or hands it to a web fragment.
 */
package com.dravevel.android.emergency;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.dravevel.android.emergency.index.IndexFragment;
import com.dravevel.android.emergency.monitor.MonitorFragment;
import com.dravevel.android.emergency.more.MoreFragment;
import com.dravevel.android.emergency.more.MoreFragment_Hz;
import com.dravevel.android.emergency.venues.VenuesFragment;
import com.dravevel.android.emergency.version.VersionCheck;
import com.dravevel.android.emergency.video.VideoFragment;
import com.example.tomasyb.baselib.base.AppManager;
import com.example.tomasyb.baselib.base.BaseActivity;
import com.example.tomasyb.baselib.base.BaseFragment;
import com.example.tomasyb.baselib.rx.permission.RxPermissions;
import com.example.tomasyb.baselib.util.LogUtils;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.SPUtils;
import com.example.tomasyb.baselib.util.ToastUtils;
import com.example.tomasyb.baselib.widget.bottombar.BottomBar;
import com.example.tomasyb.baselib.widget.bottombar.BottomBarTab;

import io.reactivex.functions.Consumer;

import java.util.Arrays;

public class TabMainActivity extends BaseActivity {


    @BindView(R.id.tab_main_bar)
    BottomBar tabMainBar;
    @BindView(R.id.tab_main_fragment)
    FrameLayout tabMainFragment;
    /**
     * Position in fragments of the fragment now shown; 0 matches the index fragment that
     * initFragment attaches at start-up.
     */
    private int mIndex = 0;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; starting at 0 puts
     * the first press outside the 2000 ms window.
     */
    private long exitTime = 0;
    BaseFragment indexFragment;                  //首页
    VideoFragment videoFragment;                //视频
    BaseFragment monitorFragment;               //监测
    MoreFragment moreFragment;                  //更多

    /**
     * Created only when APPID is 12946, and used as tabs 1 to 4 of that variant.
     */
    BaseFragment resouseFragment_hz;                  //定制版文旅资源
    BaseFragment dateFragment_hz;               //定制版数据
    BaseFragment videoFragment_hz;                //定制版视频
    BaseFragment moreFragment_hz;                  //定制版个人中心
    /**
     * Fragments indexed by tab position; the order must match the tabs from setTabBottomBar for
     * the same APPID and auth value, since setIndexSelected uses the tab position directly as the
     * index.
     */
    Fragment[] fragments;

    FragmentManager fragmentManager;
    FragmentTransaction transaction;
    /**
     * Tags given to fragments when setIndexSelected first adds them, read at the same index as
     * fragments.
     */
    String[] tags ;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab_main;
    }

    @Override
    public void initPresenter() {
    }

    /**
     * initFragment must run before setTabBottomBar: the tab listener calls setIndexSelected, which
     * reads fragments and tags, so both arrays must exist before any tab can be selected.
     */
    @Override
    public void initView() {


        //版本检查
        VersionCheck.checkUpdatePermission(this);
        //初始化fragment
        initFragment();
        //初始化TabBar
        setTabBottomBar();

        //动态请求权限
        requestPermissions();
    }


    /**
     * Builds every fragment for the current variant, fills fragments and tags, and attaches only
     * the index fragment; the rest are attached on first use by setIndexSelected.
     */
    public void initFragment(){


        if (ObjectUtils.isNotEmpty(indexFragment)&&ObjectUtils.isNotEmpty(videoFragment)&&ObjectUtils.isNotEmpty(monitorFragment)&&ObjectUtils.isNotEmpty(moreFragment)){
            // Takes the fragments already registered in the fragment manager under these tags
            // instead of creating new instances.
            indexFragment = (IndexFragment) getSupportFragmentManager().findFragmentByTag("index");
            videoFragment = (VideoFragment) getSupportFragmentManager().findFragmentByTag("video");
            monitorFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag("monitor");
            moreFragment = (MoreFragment) getSupportFragmentManager().findFragmentByTag("more");
        }else{
            // A recreated activity (a rotation, a restored process) gets the fragments of the one
            // before it back from the fragment manager; they go, so that only the ones built here
            // are shown.
            transaction = getSupportFragmentManager().beginTransaction();
            for (Fragment restored : getSupportFragmentManager().getFragments()) {
                transaction.remove(restored);
            }
            transaction.commitNow();

            // These three project codes get a web-based home page instead of the native
            // IndexFragment; with APPID 85383 the native one is built.
            if ("88666".equals(ProjectConfig.APPID)||"44166".equals(ProjectConfig.APPID)||"12946".equals(ProjectConfig.APPID)){
                indexFragment = new WebHomeFragment();                  //首页

            }else {
                indexFragment = new IndexFragment();                  //首页

            }
            //视频
            videoFragment = new VideoFragment();
            //监测
            if ("69366".equals(ProjectConfig.APPID)){
                // Project 69366 puts a venue fragment in the monitor slot; every other code gets
                // MonitorFragment.
                monitorFragment = new VenuesFragment();
            }else if ("12946".equals(ProjectConfig.APPID)){
                monitorFragment = new MonitorFragment();
            }else{
                monitorFragment = new MonitorFragment();
            }
            //更多
            moreFragment = new MoreFragment();

            //定制版本的fragment
            if ("12946".equals(ProjectConfig.APPID)){
                // Extra fragments for project 12946 only, placed after the shared index fragment.
                resouseFragment_hz =new WebResourFragment();                  //定制版文旅资源
                dateFragment_hz =new WebdataFragment();               //定制版数据
                videoFragment_hz = new WebVideoFragment();                //定制版视频
                moreFragment_hz = new MoreFragment_Hz();
            }
        }


        // 根据版本设置不同的fragment
        if ("12946".equals(ProjectConfig.APPID)){
            //定制版的fragment
            fragments = new Fragment[]{indexFragment,resouseFragment_hz,dateFragment_hz,videoFragment_hz,moreFragment_hz};
            tags =   new String[]{"index","resourse","date","video","more"};
        }else if ("93529".equals(ProjectConfig.APPID)||"34495".equals(ProjectConfig.APPID)||"97857".equals(ProjectConfig.APPID)){
            // These three codes get a fifth tab, a venue fragment created here, between monitor
            // and more.
            fragments = new Fragment[]{indexFragment, videoFragment,monitorFragment,new VenuesFragment(),moreFragment};
            tags =   new String[]{"index","video","monitor","venues","more"};
        }else if ("93529".equals(ProjectConfig.APPID)||"34495".equals(ProjectConfig.APPID)||"97857".equals(ProjectConfig.APPID)){
            fragments = new Fragment[]{indexFragment, videoFragment,monitorFragment,new VenuesFragment(),moreFragment};
            tags =   new String[]{"index","video","monitor","venues","more"};
        }else{
            // Default variant: an empty auth value shows all four tabs; otherwise app_video and
            // app_monitor each add their own tab. For auth "app_video" the array is {index, video,
            // more} and the tab bar gets home, video, more, so position 2 opens more. The four
            // branches cover every combination, so fragments is always assigned.
            if (SPUtils.getInstance().getString("auth").isEmpty()){
                fragments = new Fragment[]{indexFragment, videoFragment,monitorFragment,moreFragment};
            }else if (SPUtils.getInstance().getString("auth").contains("app_video")&&SPUtils.getInstance().getString("auth").contains("app_monitor")){
                fragments = new Fragment[]{indexFragment, videoFragment,monitorFragment,moreFragment};
            }else if (!SPUtils.getInstance().getString("auth").contains("app_video")&&!SPUtils.getInstance().getString("auth").contains("app_monitor")){
                fragments = new Fragment[]{indexFragment, moreFragment};
            }else if (SPUtils.getInstance().getString("auth").contains("app_video")){
                fragments = new Fragment[]{indexFragment,videoFragment,moreFragment};
            }else if (SPUtils.getInstance().getString("auth").contains("app_monitor")){
                fragments = new Fragment[]{indexFragment,monitorFragment,moreFragment};
            }
            // One four-entry tags array serves every auth case; tags[i] is applied to whatever
            // fragment sits at position i.
            tags =   new String[]{"index","video","monitor","more"};

        }

        // Only the index fragment is attached here, without a tag, which matches mIndex 0; the
        // others wait until their tab is first selected.
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.tab_main_fragment,indexFragment);
        transaction.commit();

    }

    /**
     * Returns at once when index is already shown. Otherwise one transaction hides
     * fragments[mIndex] and either adds the target with tags[index] on its first use or just shows
     * it. Hidden fragments stay attached, so their state survives tab switches.
     */
    public void setIndexSelected(int index) {


        if (mIndex == index) {
            return;
        }
        fragmentManager =getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        transaction.hide(fragments[mIndex]);

        if (!fragments[index].isAdded()) {
            transaction.add(R.id.tab_main_fragment,fragments[index],tags[index]).show(fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }

        transaction.commit();
        // mIndex changes before the tab bar is updated, so any selection callback that
        // setCurrentItem triggers hits the early return instead of switching again.
        mIndex = index;
        tabMainBar.setCurrentItem(index);

    }



    /**
     * Selects the tab of the fragment at this position of the four-tab order (index, video,
     * monitor, more), if this user has that tab.
     */
    public void setTabSelected(int fourTabIndex) {
        int index = Arrays.asList(fragments).indexOf(new Fragment[]{indexFragment, videoFragment, monitorFragment, moreFragment}[fourTabIndex]);
        if (index >= 0) {
            setIndexSelected(index);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first back key-down is handled, so auto-repeats and key-ups are ignored;
        // returning true keeps the default back handling from running.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            // Project 12946 hands the back key to the web fragments on tabs 0 and 3, which step
            // back through their page history; tabs 1, 2 and 4 use the exit check below.
            if ("12946".equals(ProjectConfig.APPID)){
                if (mIndex==0){
                    ((WebHomeFragment)fragments[mIndex]).onBackPress();
                }else if (mIndex==3){
                    ((WebVideoFragment)fragments[mIndex]).onBackPress();
                }else{
                    // A press more than 2000 ms after the last toast shows the toast and restarts
                    // the window. For example, a press at 10,000 ms sets exitTime, and a second
                    // press at 11,500 ms (1,500 ms later) exits the app.
                    if ((System.currentTimeMillis() - exitTime) > 2000) {
                        ToastUtils.showLong("再按一次退出");
                        exitTime = System.currentTimeMillis();
                    } else {
                        AppManager.getAppManager().AppExit(this, false);
                    }
                }
            }else{
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    ToastUtils.showLong("再按一次退出");
                    exitTime = System.currentTimeMillis();
                } else {
                    AppManager.getAppManager().AppExit(this, false);
                }

            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }



    /**
     * 封装底部导航方法
     */
    public void setTabBottomBar() {


        // Tab count and order must match the fragments array that initFragment built for the same
        // APPID and auth value, because the selected position indexes that array directly.
        if ("12946".equals(ProjectConfig.APPID)){
            BottomBarTab home = new BottomBarTab(TabMainActivity.this, R.mipmap.tab_home_normal, getString(R.string.index));
            // Each 12946 tab is set to the "hanzhong" type; the other variants leave the type
            // unset.
            home.setType("hanzhong");
            BottomBarTab resource = new BottomBarTab(TabMainActivity.this, R.mipmap.tab_zy_normal, "文旅资源");
            resource.setType("hanzhong");
            BottomBarTab data = new BottomBarTab(TabMainActivity.this, R.mipmap.tab_monitor_normal, "分析报告");
            data.setType("hanzhong");
            BottomBarTab video = new BottomBarTab(TabMainActivity.this, R.mipmap.tab_video_normal, "视频监测");
            video.setType("hanzhong");
            BottomBarTab more = new BottomBarTab(TabMainActivity.this, R.mipmap.tab_more_normal, "个人中心");
            more.setType("hanzhong");

            tabMainBar.addItem(home)
                    .addItem(resource)
                    .addItem(data)
                    .addItem(video)
                    .addItem(more);

        }else{
            if ("93529".equals(ProjectConfig.APPID)||"34495".equals(ProjectConfig.APPID)||"97857".equals(ProjectConfig.APPID)){
                tabMainBar.addItem(new BottomBarTab(TabMainActivity.this, R.mipmap.tab_home_normal, getString(R.string.index)))
                        .addItem(new BottomBarTab(TabMainActivity.this, R.mipmap.tab_video_normal, getString(R.string.video)))
                        .addItem(new BottomBarTab(TabMainActivity.this, R.mipmap.tab_monitor_normal, getString(R.string.monitor)))
                        .addItem(new BottomBarTab(TabMainActivity.this, R.mipmap.tab_monitor_normal, "场馆监测"))
                        .addItem(new BottomBarTab(TabMainActivity.this, R.mipmap.tab_more_normal, getString(R.string.more)));
            }else{
                //根据权限显示tab
                if (SPUtils.getInstance().getString("auth").isEmpty()){
                    // These auth checks repeat initFragment's checks in the same order, so each
                    // case yields a tab list that lines up with its fragment list.
                    tabMainBar.addItem(new BottomBarTab(TabMainActivity.this, R.mipmap.tab_home_normal, getString(R.string.index)))
                            .addItem(new BottomBarTab(TabMainActivity.this, R.mipmap.tab_video_normal, getString(R.string.video)))
                            .addItem(new BottomBarTab(TabMainActivity.this, R.mipmap.tab_monitor_normal, getString(R.string.monitor)))
                            .addItem(new BottomBarTab(TabMainActivity.this, R.mipmap.tab_more_normal, getString(R.string.more)));
                }else if (SPUtils.getInstance().getString("auth").contains("app_video")&&SPUtils.getInstance().getString("auth").contains("app_monitor")){
                    tabMainBar.addItem(new BottomBarTab(TabMainActivity.this, R.mipmap.tab_home_normal, getString(R.string.index)))
                            .addItem(new BottomBarTab(TabMainActivity.this, R.mipmap.tab_video_normal, getString(R.string.video)))
                            .addItem(new BottomBarTab(TabMainActivity.this, R.mipmap.tab_monitor_normal, getString(R.string.monitor)))
                            .addItem(new BottomBarTab(TabMainActivity.this, R.mipmap.tab_more_normal, getString(R.string.more)));
                }else if (!SPUtils.getInstance().getString("auth").contains("app_video")&&!SPUtils.getInstance().getString("auth").contains("app_monitor")){
                    tabMainBar.addItem(new BottomBarTab(TabMainActivity.this, R.mipmap.tab_home_normal, getString(R.string.index)))
                            .addItem(new BottomBarTab(TabMainActivity.this, R.mipmap.tab_more_normal, getString(R.string.more)));
                }else if (SPUtils.getInstance().getString("auth").contains("app_video")){
                    tabMainBar.addItem(new BottomBarTab(TabMainActivity.this, R.mipmap.tab_home_normal, getString(R.string.index)))
                            .addItem(new BottomBarTab(TabMainActivity.this, R.mipmap.tab_video_normal, getString(R.string.video)))
                            .addItem(new BottomBarTab(TabMainActivity.this, R.mipmap.tab_more_normal, getString(R.string.more)));
                }else  if (SPUtils.getInstance().getString("auth").contains("app_monitor")){
                    tabMainBar.addItem(new BottomBarTab(TabMainActivity.this, R.mipmap.tab_home_normal, getString(R.string.index)))
                            .addItem(new BottomBarTab(TabMainActivity.this, R.mipmap.tab_monitor_normal, getString(R.string.monitor)))
                            .addItem(new BottomBarTab(TabMainActivity.this, R.mipmap.tab_more_normal, getString(R.string.more)));
                }


            }
        }


        // Only onTabSelected acts, passing the position to setIndexSelected; reselecting or
        // leaving a tab does nothing.
        tabMainBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                setIndexSelected(position);

            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {
            }
        });


    }


    /**
     * 说明  : 动态申请权限
     */
    @SuppressLint("CheckResult")
    public void requestPermissions(){

        // Requests all six permissions together. RxPermissions emits true only when every one is
        // granted, and the result is only logged, so nothing later depends on it.
        RxPermissions rxPermissions =   new RxPermissions(this);
        rxPermissions. request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_CALENDAR,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean){
                            LogUtils.e("获取权限成功");
                        }else{
                            LogUtils.e("获取权限失败");
                        }
                    }
                });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reruns the update check when the install-permission screen returns RESULT_OK; other
        // codes and cancelled results are ignored.
        if (resultCode == RESULT_OK && requestCode == VersionCheck.REQUEST_INSTALL_PERMISSION) {
            VersionCheck.checkUpdate(this);
        }
    }

}
