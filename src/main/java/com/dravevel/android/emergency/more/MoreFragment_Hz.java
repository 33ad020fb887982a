/*
 * Builds the personal-centre screen: it shows a masked phone number, the selected area, the cache
 * size and per-type resource counts, and opens feature screens from a grid of rows. initView sets
 * row visibility in two passes, first by the build's APPID and then by the stored "auth" string,
 * and ends by calling initData. initData gets counts either from the server via getResourceData or
 * from the list shared with IndexFragment, and both paths end in setNumberData. onViewClicked
 * either builds an Intent, launched at its end, or opens a confirm dialog for logout or cache
 * clearing, whose buttons act later.
 */
package com.dravevel.android.emergency.more;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dravevel.android.emergency.ProjectConfig;
import com.dravevel.android.emergency.R;
import com.dravevel.android.emergency.common.GlideCacheUtil;
import com.dravevel.android.emergency.http.HttpApiService;
import com.dravevel.android.emergency.http.RetrofitHelper;
import com.dravevel.android.emergency.index.IndexFragment;
import com.dravevel.android.emergency.index.entity.ResourceCountEntity;
import com.dravevel.android.emergency.login.LoginActivity;
import com.dravevel.android.emergency.more.cultural.CulturalActivity;
import com.dravevel.android.emergency.more.guide.GuideActivity;
import com.dravevel.android.emergency.more.hotel.HotelActivity;
import com.dravevel.android.emergency.more.map.ElectronicMapActivity;
import com.dravevel.android.emergency.more.scenic.ScenicActivity;
import com.dravevel.android.emergency.more.setting.AboutActivity;
import com.dravevel.android.emergency.more.setting.EditPwdActivity;
import com.dravevel.android.emergency.more.team.TeamActivity;
import com.dravevel.android.emergency.more.team.WSTeamActivity;
import com.dravevel.android.emergency.more.travel.TravelActivity;
import com.dravevel.android.emergency.more.weather.WeatherActivity;
import com.dravevel.android.emergency.view.ClearUtils;
import com.dravevel.android.emergency.view.webview.BaseWebFileActivity;
import com.example.tomasyb.baselib.base.BaseApplication;
import com.example.tomasyb.baselib.base.BaseFragment;
import com.example.tomasyb.baselib.net.common.DefaultObserver;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.ActivityUtils;
import com.example.tomasyb.baselib.util.LogUtils;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.SPUtils;
import com.example.tomasyb.baselib.util.ToastUtils;
import com.example.tomasyb.baselib.widget.HeadView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MoreFragment_Hz extends BaseFragment {


    @BindView(R.id.ll_cultural)
    LinearLayout llCultural;
    @BindView(R.id.ll_xiz)
    LinearLayout llXiz;
    @BindView(R.id.more_head)
    HeadView moreHead;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.setting_cache)
    TextView settingCache;
    Unbinder unbinder;

    /**
     * Shared by every branch of onViewClicked; it is reset at the top of each click so a branch
     * that does not build one cannot relaunch the previous target.
     */
    private Intent intent = null;
    @BindView(R.id.setting_edit_pwd)
    TextView settingEditPwd;

    private GlideCacheUtil cacheUtil;
    /**
     * Holds the last text shown in the cache label; it is overwritten on each view setup, on each
     * resume and after clearing.
     */
    private String cacheSize = "0M";

    @BindView(R.id.more_tv_region)
    TextView moreTvRegion;
    @BindView(R.id.more_ll_scenic)
    LinearLayout moreLlScenic;
    @BindView(R.id.more_ll_hotel)
    LinearLayout moreLlHotel;
    @BindView(R.id.more_ll_statistic)
    LinearLayout moreLlStatistic;//统计分析
    @BindView(R.id.more_ll_travel)
    LinearLayout moreLlTravel;
    @BindView(R.id.more_ll_zhusu)
    LinearLayout morellZhusu;//住宿分析
    @BindView(R.id.more_ll_traffic)
    LinearLayout morellTraffic;//交通分析
    @BindView(R.id.more_ll_guide)
    LinearLayout moreLlGuide;
    @BindView(R.id.more_ll_team)
    LinearLayout moreLlTeam;
    @BindView(R.id.more_ll_map)
    LinearLayout morellMap;

    @BindView(R.id.more_tv_phone)
    TextView moreTvPhone;
    @BindView(R.id.more_tv_scenic)
    TextView moreTvScenic;
    @BindView(R.id.more_tv_hotel)
    TextView moreTvHotel;
    @BindView(R.id.more_tv_travel)
    TextView moreTvTravel;
    @BindView(R.id.more_tv_guide)
    TextView moreTvGuide;
    @BindView(R.id.more_tv_cultural)
    TextView moreTvCultural;
    @BindView(R.id.more_tv_team)
    TextView moreTvTeam;
    @BindView(R.id.more_ll_weather)
    LinearLayout moreLlWeather;
    @BindView(R.id.more_tv_weather)
    TextView moreTvWeather;

    /**
     * For most APPIDs initData makes this field point at IndexFragment.resourceList itself, so
     * later reads see whatever that fragment holds; only the server-fetch APPIDs fill and clear it
     * here.
     */
    public List<ResourceCountEntity> resourceList = new ArrayList<>();

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initView() {
        moreHead.setTitle("个人中心");
        moreHead.setMenuHidden(true);
        moreHead.setBackHidden(false);
        // cacheUtil must be set here because the clear-cache dialog uses it when its confirm
        // button is pressed.
        cacheUtil = GlideCacheUtil.getInstance();
        cacheSize = getLocalStorage();
        // ClearUtils reports an empty cache as "0.0Byte", which is shown as "0M"; if the size
        // lookup throws, getLocalStorage returns "" and the label is left blank.
        if (cacheSize.equals("0.0Byte")) {
            settingCache.setText("0M");
        } else {
            settingCache.setText(cacheSize);
        }
        // Masks the stored phone by keeping its first three characters and everything from index 7
        // on, e.g. "12345678901" gives "123****8901" and "1234567" gives "123****"; shorter values
        // leave the label unchanged.
        if (SPUtils.getInstance().getString("phone").length() >= 7) {
            moreTvPhone.setText(SPUtils.getInstance().getString("phone").substring(0, 3) + "****" + SPUtils.getInstance().getString("phone").substring(7, SPUtils.getInstance().getString("phone").length()));
        }
        if (ObjectUtils.isNotEmpty("")) {
            moreLlStatistic.setVisibility(View.VISIBLE);
        }
        // The first pass sets row visibility per APPID; some branches show or hide a row, while
        // others only hide one, leaving the layout default for every other APPID.
        if (ProjectConfig.APPID.equals("23939")){
            morellZhusu.setVisibility(View.VISIBLE);
            morellTraffic.setVisibility(View.VISIBLE);
        }else {
            morellZhusu.setVisibility(View.GONE);
            morellTraffic.setVisibility(View.GONE);
        }
        if (ProjectConfig.APPID.equals("93641")||ProjectConfig.APPID.equals("82726")){
            llCultural.setVisibility(View.VISIBLE);
        }else {
            llCultural.setVisibility(View.GONE);
        }
        if (ProjectConfig.APPID.equals("68315")){
            llXiz.setVisibility(View.VISIBLE);
        }else {
            llXiz.setVisibility(View.GONE);
        }
        if (ProjectConfig.APPID.equals("29397")){
            moreLlTeam.setVisibility(View.GONE);
        }
        if (ProjectConfig.APPID.equals("44166")) {
            moreLlWeather.setVisibility(View.GONE);
        }
        if (ProjectConfig.APPID.equals("93529")|| ProjectConfig.APPID.equals("34495")||ProjectConfig.APPID.equals("97857")) {
            morellMap.setVisibility(View.VISIBLE);
        }

        // The second pass only ever hides rows, so a row shown by APPID can still be hidden here;
        // an empty "auth" skips the pass and keeps the APPID result. Checks use contains, so each
        // key matches as a substring anywhere in the stored string.
        if (!SPUtils.getInstance().getString("auth").isEmpty()){
            if (!SPUtils.getInstance().getString("auth").contains("app_scenic")){
                moreLlScenic.setVisibility(View.GONE);
            }
            if (!SPUtils.getInstance().getString("auth").contains("app_venue")){
                llCultural.setVisibility(View.GONE);
            }
            if (!SPUtils.getInstance().getString("auth").contains("app_weather")){
                moreLlWeather.setVisibility(View.GONE);
            }
            if (!SPUtils.getInstance().getString("auth").contains("app_hotel")){
                moreLlHotel.setVisibility(View.GONE);
            }
            if (!SPUtils.getInstance().getString("auth").contains("app_travel")){
                moreLlTravel.setVisibility(View.GONE);
            }
            if (!SPUtils.getInstance().getString("auth").contains("app_guide")){
                moreLlGuide.setVisibility(View.GONE);
            }
            if (!SPUtils.getInstance().getString("auth").contains("app_team")){
                moreLlTeam.setVisibility(View.GONE);
            }
            if (!SPUtils.getInstance().getString("auth").contains("app_statis")){
                moreLlStatistic.setVisibility(View.GONE);
            }
        }
        // Counts are loaded only after visibility is settled; onHiddenChanged repeats this load
        // each time the fragment is shown again.
        initData();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-measures the cache on every resume, so the label catches up with files written while
        // another screen was in front.
        cacheSize = getLocalStorage();
        if (cacheSize.equals("0.0Byte")) {
            settingCache.setText("0M");
        } else {
            settingCache.setText(cacheSize);
        }
    }


    public void initData() {
        // Shows the area name saved in preferences; a missing key shows whatever SPUtils returns
        // for it.
        moreTvRegion.setText(SPUtils.getInstance().getString("area_selected"));
        // These three APPIDs fetch counts from the server; every other APPID reuses the list
        // IndexFragment already loaded, with no request.
        if ((ProjectConfig.APPID.equals("88666") ||ProjectConfig.APPID.equals("44166"))||ProjectConfig.APPID.equals("12946")) {
            getResourceData();
        } else {
            resourceList = IndexFragment.resourceList;
            setNumberData();
        }


    }

    public void setNumberData() {
        // All five counters are reset first, so any type missing from the list reads "0" instead
        // of a stale number.
        moreTvScenic.setText("0");
        moreTvHotel.setText("0");
        moreTvTravel.setText("0");
        moreTvGuide.setText("0");
        moreTvCultural.setText("0");
        // The loop maps each entry's type string to one label; unknown types are skipped, and if a
        // type repeats, the last entry's total is what stays on screen.
        if (ObjectUtils.isNotEmpty(resourceList) && resourceList.size() > 0) {
            for (ResourceCountEntity resourceCountEntity : resourceList) {
                if (resourceCountEntity.getType().equals("scenery")) {
                    moreTvScenic.setText(resourceCountEntity.getTotal() + "");
                } else if (resourceCountEntity.getType().equals("hotel")) {
                    moreTvHotel.setText(resourceCountEntity.getTotal() + "");
                } else if (resourceCountEntity.getType().equals("travel")) {
                    moreTvTravel.setText(resourceCountEntity.getTotal() + "");
                } else if (resourceCountEntity.getType().equals("guide")) {
                    moreTvGuide.setText(resourceCountEntity.getTotal() + "");
                } else if (resourceCountEntity.getType().equals("cultureVenues")) {
                    moreTvCultural.setText(resourceCountEntity.getTotal() + "");
                }
            }
        }

    }


    //获取数据
    public void getResourceData() {
        // The region saved at login scopes the query; after logout it is an empty string.
        String region = SPUtils.getInstance().getString("region");
        RetrofitHelper.getApiService()
                .getResourceCount(region)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResourceCountEntity>() {
                    @Override
                    public void onSuccess(BaseResponse<ResourceCountEntity> resp) {
                        // Only code 0 with a non-empty list counts as data; any other reply zeroes
                        // the labels but leaves resourceList as it was.
                        if (resp.getCode() == 0 && ObjectUtils.isNotEmpty(resp.getDatas()) && resp.getDatas().size() > 0) {
                            // The list is cleared before refilling so repeated loads from
                            // onHiddenChanged do not pile up entries.
                            resourceList.clear();
                            for (ResourceCountEntity resourceCountEntity : resp.getDatas()) {
                                // Entries with a total of zero or less are dropped; their labels
                                // then stay "0" from the reset in setNumberData.
                                if (resourceCountEntity.getTotal() > 0) {
                                    resourceList.add(resourceCountEntity);
                                }
                            }
                            setNumberData();
                        } else {
                            moreTvScenic.setText("0");
                            moreTvHotel.setText("0");
                            moreTvTravel.setText("0");
                            moreTvGuide.setText("0");
                            moreTvCultural.setText("0");
                        }
                    }

                });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.e("---------------------" + hidden + IndexFragment.resourceList.toString());
        // Counts reload only when the fragment becomes visible, not when it is hidden.
        if (!hidden) {
            initData();
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_more_hz;
    }


    @OnClick({R.id.more_ll_scenic, R.id.more_ll_hotel, R.id.more_ll_travel, R.id.more_ll_guide, R.id.ll_xiz,
            R.id.more_ll_cultural, R.id.more_ll_team, R.id.more_ll_weather, R.id.setting_about, R.id.more_ll_statistic,R.id.more_ll_zhusu,
            R.id.more_ll_traffic,R.id.more_ll_map, R.id.setting_logout, R.id.setting_cache_ll, R.id.setting_edit_pwd})
    public void onViewClicked(View view) {
        // Clearing first matters because the dialog, about and password branches never assign
        // intent, and the check at the end would otherwise start the last target again.
        intent = null;
        switch (view.getId()) {
            case R.id.more_ll_scenic://景区
                intent = new Intent(getActivity(), ScenicActivity.class);
                break;
            case R.id.more_ll_hotel://酒店
                intent = new Intent(getActivity(), HotelActivity.class);
                break;
            case R.id.more_ll_travel://旅行社
                intent = new Intent(getActivity(), TravelActivity.class);
                break;
            case R.id.ll_xiz:
                intent = new Intent(getActivity(), BaseWebFileActivity.class);
                // The web page URL ends with the region from preferences, so the page shows data
                // for the logged-in region.
                String xzUrl="http://xz.example/xizang-examine/index.html#/provinceDetail?appId=YOUR_WECHAT_APP_ID&" +
                               "type=detail&regionName=%E8%A5%BF%E8%97%8F&region="+SPUtils.getInstance().getString("region");
                intent.putExtra("url", xzUrl);
                intent.putExtra("title","云瞰西藏");
                break;
            case R.id.more_ll_guide://导游
                intent = new Intent(getActivity(), GuideActivity.class);
                break;
            case R.id.more_ll_cultural://场馆
                intent = new Intent(getActivity(), CulturalActivity.class);
                break;
            case R.id.more_ll_team://应急队伍
                // One APPID uses a separate team screen; all others share TeamActivity.
                if (ProjectConfig.APPID.equals("94483")){
                    intent = new Intent(getActivity(), WSTeamActivity.class);
                }else {
                    intent = new Intent(getActivity(), TeamActivity.class);
                }
                break;
            case R.id.more_ll_weather://天气预报
                intent = new Intent(getActivity(), WeatherActivity.class);
                break;
            case R.id.more_ll_statistic://统计分析
                intent = new Intent(getActivity(), BaseWebFileActivity.class);
                intent.putExtra("url", "");
                intent.putExtra("title","统计分析");
                break;
            case R.id.more_ll_zhusu://住宿分析
                intent = new Intent(getActivity(), BaseWebFileActivity.class);
                intent.putExtra("url", "http://widget.example/manage/mobile/project.html?pid=1427155016732508160&sid=1427452325282316288&pageId=1427452325626249216");
                intent.putExtra("title","住宿数据分析");
                break;
            case R.id.more_ll_traffic://交通分析
                intent = new Intent(getActivity(), BaseWebFileActivity.class);
                intent.putExtra("url","http://widget.example/manage/mobile/project.html?pid=1427155016732508160&sid=1427441960599289856&pageId=1427441960624455680");
                intent.putExtra("title","交通数据分析");
                break;
            case R.id.more_ll_map:
                intent= new Intent(getActivity(), ElectronicMapActivity.class);
                break;
            case R.id.setting_logout://退出
                // Nothing is cleared until the positive button is pressed; the negative button
                // only dismisses the dialog.
                new AlertDialog.Builder(getActivity()).setTitle("温馨提示")
                        .setMessage("亲！确定要退出当前账号吗")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                            }

                        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Logout blanks four preference keys and the appKey in the shared request
                        // map; other stored keys, including phone and auth, are left as they are.
                        SPUtils.getInstance().put("appKey", "");
                        SPUtils.getInstance().put("region", "");
                        SPUtils.getInstance().put("name", "");
                        SPUtils.getInstance().put("pwd", "");
                        HttpApiService.REQUESTMAP.put("appKey", "");
                        // LoginActivity is started before the host activity finishes, so the task
                        // keeps a screen while this one closes.
                        ActivityUtils.startActivity(getActivity(), LoginActivity.class);
                        MoreFragment_Hz.this.getActivity().finish();
                    }

                }).show();
                break;
            case R.id.setting_about://关于
                ActivityUtils.startActivity(getActivity(), AboutActivity.class);
                break;
            case R.id.setting_cache_ll: //清空缓存
                new AlertDialog.Builder(getActivity()).setTitle("温馨提示")
                        .setMessage("是否确认清除缓存数据")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Glide's image cache and the app cache measured by ClearUtils are both
                        // cleared, so that getLocalStorage, used on the next resume, reports the
                        // emptied size.
                        cacheUtil.clearImageAllCache(BaseApplication.getAppContext());
                        // The label is set to "0M" directly instead of being re-measured after
                        // clearing.
                        cacheSize = "0M";
                        clearAllStorage();
                        settingCache.setText(cacheSize);
                        ToastUtils.showShortCenter("缓存清除成功");
                    }
                }).show();
                break;
            case R.id.setting_edit_pwd://修改密码
                ActivityUtils.startActivity(getActivity(), EditPwdActivity.class);
                break;
            default:
                break;
        }
        // Only branches that built an Intent reach a launch here; dialog branches and direct
        // starts leave intent null.
        if (ObjectUtils.isNotEmpty(intent)) {
            ActivityUtils.startActivity(intent);
        }
    }


    /**
     * Returns the cache size text from ClearUtils, or "" if measuring throws, so callers always
     * get a non-null string.
     */
    private String getLocalStorage() {
        String str = "";
        try {
            str = ClearUtils.getTotalCacheSize(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Errors while deleting are printed and swallowed, so the success toast shows even if part of
     * the cache could not be removed.
     */
    private void clearAllStorage() {
        try {
            ClearUtils.clearAllCache(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
