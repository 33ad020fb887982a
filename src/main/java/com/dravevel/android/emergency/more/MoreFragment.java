/*
 * Builds the "More" tab: a header with a settings menu, a masked phone number, the selected
 * region, counts of scenic spots, hotels, travel agencies, guides and cultural venues, and entries
 * that open native screens or web pages. initView first decides which entries are visible from
 * ProjectConfig.APPID, then narrows that set using the "auth" string in shared preferences, and
 * finally calls initData. initData either fetches the counts over the network for a few app ids or
 * reuses the list held by IndexFragment; setNumberData then writes those counts into the labels.
 * onHiddenChanged reruns initData whenever the tab is shown again, and onViewClicked turns each
 * tapped entry into an Intent.
 */
package com.dravevel.android.emergency.more;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dravevel.android.emergency.ProjectConfig;
import com.dravevel.android.emergency.R;
import com.dravevel.android.emergency.http.RetrofitHelper;
import com.dravevel.android.emergency.index.IndexFragment;
import com.dravevel.android.emergency.index.entity.ResourceCountEntity;
import com.dravevel.android.emergency.more.cultural.CulturalActivity;
import com.dravevel.android.emergency.more.guide.GuideActivity;
import com.dravevel.android.emergency.more.hotel.HotelActivity;
import com.dravevel.android.emergency.more.map.ElectronicMapActivity;
import com.dravevel.android.emergency.more.scenic.ScenicActivity;
import com.dravevel.android.emergency.more.setting.SettingActivity;
import com.dravevel.android.emergency.more.team.TeamActivity;
import com.dravevel.android.emergency.more.team.WSTeamActivity;
import com.dravevel.android.emergency.more.travel.TravelActivity;
import com.dravevel.android.emergency.more.weather.WeatherActivity;
import com.dravevel.android.emergency.view.webview.BaseWebFileActivity;
import com.example.tomasyb.baselib.base.BaseFragment;
import com.example.tomasyb.baselib.net.common.DefaultObserver;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.ActivityUtils;
import com.example.tomasyb.baselib.util.LogUtils;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.SPUtils;
import com.example.tomasyb.baselib.widget.HeadView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MoreFragment extends BaseFragment {
    @BindView(R.id.more_head)
    HeadView moreHead;
    @BindView(R.id.more_tv_phone)
    TextView moreTvPhone;
    @BindView(R.id.more_tv_region)
    TextView moreTvRegion;
    Unbinder unbinder;
    @BindView(R.id.more_tv_scenic)
    TextView moreTvScenic;
    @BindView(R.id.more_ll_scenic)
    LinearLayout moreLlScenic;
    @BindView(R.id.more_tv_hotel)
    TextView moreTvHotel;
    @BindView(R.id.more_ll_hotel)
    LinearLayout moreLlHotel;
    @BindView(R.id.more_tv_travel)
    TextView moreTvTravel;
    @BindView(R.id.more_ll_travel)
    LinearLayout moreLlTravel;
    @BindView(R.id.more_tv_guide)
    TextView moreTvGuide;
    @BindView(R.id.more_ll_guide)
    LinearLayout moreLlGuide;
    @BindView(R.id.more_ll_weather)
    LinearLayout moreLlWeather;
    @BindView(R.id.more_ll_statistic)
    LinearLayout moreLlStatistic;
    @BindView(R.id.more_tv_team)
    TextView moreTvTeam;
    @BindView(R.id.more_ll_team)
    LinearLayout moreLlTeam;
    @BindView(R.id.more_tv_weather)
    TextView moreTvWeather;
    @BindView(R.id.more_tv_cultural)
    TextView moreTvCultural;
    @BindView(R.id.ll_cultural)
    LinearLayout llCultural;
    @BindView(R.id.ll_xiz)
    LinearLayout llXiz;
    @BindView(R.id.ll_report)
    LinearLayout llReport;
    @BindView(R.id.line_team)
    TextView lineTeam;
    @BindView(R.id.more_ll_map)
    LinearLayout morellMap;
    @BindView(R.id.more_ll_zhusu)
    LinearLayout morellZhusu;
    @BindView(R.id.iv_query)
    ImageView ivQuery;
    @BindView(R.id.iv_report)
    ImageView ivReport;
    @BindView(R.id.more_ll_traffic)
    LinearLayout morellTraffic;
    @BindView(R.id.more_ll_cgjc)
    LinearLayout morellCgjc;
    /**
     * This field keeps the Intent built by the last handled click; a click on an id with no
     * matching case reuses it.
     */
    private Intent intent = null;
    /**
     * These are the counts read by setNumberData. For most app ids, initData points this at the
     * same list object as IndexFragment.resourceList.
     */
    public List<ResourceCountEntity> resourceList = new ArrayList<>();

    @Override
    protected void initView() {
        moreHead.setTitle("更多");
        moreHead.setMenuHidden(true);
        moreHead.setMenuTextDrawableLeft(R.mipmap.more_icon_manage_normal);
        moreHead.setBackHidden(false);
        // The header menu opens the settings screen.
        moreHead.setMenuListener(new HeadView.OnMenuListener() {
            @Override
            public void onClickMenu(View view) {
                ActivityUtils.startActivity(getActivity(), SettingActivity.class);
            }
        });
        // The phone is masked by keeping its first 3 characters and everything from index 7 on.
        // For example, "abcdefghijk" becomes "abc****hijk". The stored value must therefore be at
        // least 7 characters long, or substring throws.
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("phone"))) {
            moreTvPhone.setText(SPUtils.getInstance().getString("phone").substring(0, 3) + "****" + SPUtils.getInstance().getString("phone").substring(7, SPUtils.getInstance().getString("phone").length()));
        }
        // The report/query row is shown for every app id except these four. Three ids additionally
        // swap in alternative icons for the report and query buttons.
        if (!ProjectConfig.APPID.equals("99494") && !ProjectConfig.APPID.equals("74495") && !ProjectConfig.APPID.equals("27665") && !ProjectConfig.APPID.equals("85383")) {
            if (ObjectUtils.isNotEmpty("http://emergency.example")) {
                llReport.setVisibility(View.VISIBLE);
                if ("93529".equals(ProjectConfig.APPID) || "34495".equals(ProjectConfig.APPID) || "97857".equals(ProjectConfig.APPID)) {
                    ivReport.setImageResource(R.mipmap.more_report_new);
                    ivQuery.setImageResource(R.mipmap.more_inquire_new);
                }
            }
        } else {
            llReport.setVisibility(View.GONE);
        }
        if (ObjectUtils.isNotEmpty("")) {
            moreLlStatistic.setVisibility(View.VISIBLE);
        }
        // This block runs after the report check above, so for 23939 the report row ends up hidden
        // even though the earlier block showed it.
        if ("23939".equals(ProjectConfig.APPID)) {
            morellZhusu.setVisibility(View.VISIBLE);
            morellTraffic.setVisibility(View.VISIBLE);
            llReport.setVisibility(View.GONE);
        } else {
            morellZhusu.setVisibility(View.GONE);
            morellTraffic.setVisibility(View.GONE);
        }
        if ("93641".equals(ProjectConfig.APPID) || "82726".equals(ProjectConfig.APPID)) {
            llCultural.setVisibility(View.VISIBLE);
        } else {
            llCultural.setVisibility(View.GONE);
        }
        if ("68315".equals(ProjectConfig.APPID)) {
            llXiz.setVisibility(View.VISIBLE);
        } else {
            llXiz.setVisibility(View.GONE);
        }
        if ("29397".equals(ProjectConfig.APPID)) {
            moreLlTeam.setVisibility(View.GONE);
        }
        // This runs after the 29397 check, so its else branch makes the team row and its divider
        // visible for that id as well. Only 27665, 85383 below, and the auth filter leave the team
        // row hidden.
        if ("27665".equals(ProjectConfig.APPID)) {
            morellCgjc.setVisibility(View.VISIBLE);
            moreLlTeam.setVisibility(View.GONE);
            lineTeam.setVisibility(View.GONE);
        } else {
            morellCgjc.setVisibility(View.GONE);
            moreLlTeam.setVisibility(View.VISIBLE);
            lineTeam.setVisibility(View.VISIBLE);
        }
        if ("85383".equals(ProjectConfig.APPID)) {
            moreLlTeam.setVisibility(View.GONE);
            lineTeam.setVisibility(View.GONE);
        }
        if ("44166".equals(ProjectConfig.APPID)) {
            moreLlWeather.setVisibility(View.GONE);
        }
        if ("93529".equals(ProjectConfig.APPID) || "34495".equals(ProjectConfig.APPID) || "97857".equals(ProjectConfig.APPID)) {
            morellMap.setVisibility(View.VISIBLE);
        }
        /*按auth权限隐藏入口*/
        if (!SPUtils.getInstance().getString("auth").isEmpty()) {
//              景区
            if (!SPUtils.getInstance().getString("auth").contains("app_scenic")) {
                // The auth rules only ever hide entries, never show them, so they override the
                // APPID choices above. Each match is a substring test on the stored auth string,
                // and an empty auth string skips all of them.
                moreLlScenic.setVisibility(View.GONE);
            }
//                文化场馆
            if (!SPUtils.getInstance().getString("auth").contains("app_venue")) {
                llCultural.setVisibility(View.GONE);
            }
            //天气
            if (!SPUtils.getInstance().getString("auth").contains("app_weather")) {
                moreLlWeather.setVisibility(View.GONE);
            }
            //酒店
            if (!SPUtils.getInstance().getString("auth").contains("app_hotel")) {
                moreLlHotel.setVisibility(View.GONE);
            }
            //旅行社
            if (!SPUtils.getInstance().getString("auth").contains("app_travel")) {
                moreLlTravel.setVisibility(View.GONE);
            }
            //导游
            if (!SPUtils.getInstance().getString("auth").contains("app_guide")) {
                moreLlGuide.setVisibility(View.GONE);
            }
            //队伍管理
            if (!SPUtils.getInstance().getString("auth").contains("app_team")) {
                moreLlTeam.setVisibility(View.GONE);
            }
            //数据统计
            if (!SPUtils.getInstance().getString("auth").contains("app_statis")) {
                moreLlStatistic.setVisibility(View.GONE);
            }
        }
        // Data is loaded only after visibility is settled, so the counts are written into a layout
        // that is already final.
        initData();
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_more;
    }

    public void initData() {
        // The region label shows the stored "area_selected" value.
        moreTvRegion.setText(SPUtils.getInstance().getString("area_selected"));
        // Three app ids fetch their own counts. All others reuse IndexFragment's list, which means
        // they show zeros until that list has been filled and the tab is shown again.
        if ("88666".equals(ProjectConfig.APPID) || "44166".equals(ProjectConfig.APPID) || "12946".equals(ProjectConfig.APPID)) {
            getResourceData();
        } else {
            resourceList = IndexFragment.resourceList;
            setNumberData();
        }
    }

    public void setNumberData() {
        // Every label is reset to "0" first, so any type missing from the list shows zero rather
        // than a stale value.
        moreTvScenic.setText("0");
        moreTvHotel.setText("0");
        moreTvTravel.setText("0");
        moreTvGuide.setText("0");
        moreTvCultural.setText("0");
        //resourceList可能为空
        if (ObjectUtils.isNotEmpty(resourceList) && resourceList.size() > 0) {
            // Types not listed here are ignored. If a type appears twice, the later entry wins.
            for (ResourceCountEntity entity : resourceList) {
                if (entity.getType().equals("scenery")) {
                    moreTvScenic.setText(entity.getTotal() + "");
                } else if (entity.getType().equals("hotel")) {
                    moreTvHotel.setText(entity.getTotal() + "");
                } else if (entity.getType().equals("travel")) {
                    moreTvTravel.setText(entity.getTotal() + "");
                } else if (entity.getType().equals("guide")) {
                    moreTvGuide.setText(entity.getTotal() + "");
                } else if (entity.getType().equals("cultureVenues")) {
                    moreTvCultural.setText(entity.getTotal() + "");
                }
            }
        }
    }

    public void getResourceData() {
        String region = SPUtils.getInstance().getString("region");
        // The request runs on the io scheduler, but results are delivered on the main thread
        // because the callback updates views.
        RetrofitHelper.getApiService().getResourceCount(region).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<ResourceCountEntity>() {
            @Override
            public void onSuccess(BaseResponse<ResourceCountEntity> response) {
                //把空过滤
                if (response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getDatas()) && response.getDatas().size() > 0) {
                    resourceList.clear();
                    for (ResourceCountEntity entity : response.getDatas()) {
                        // Entries with a total of 0 or less are dropped, and their labels keep the
                        // "0" set by setNumberData. For example, [scenery 5, hotel 0] shows 5
                        // scenic spots and 0 hotels.
                        if (entity.getTotal() > 0) {
                            resourceList.add(entity);
                        }
                    }
                    setNumberData();
                } else {
                    // On any other response the labels are zeroed, while resourceList keeps its
                    // previous contents.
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
        // The counts and region are refreshed each time the tab becomes visible, which picks up
        // any changes made to IndexFragment's list in the meantime.
        if (!hidden) {
            initData();
        }
    }

    @OnClick({R.id.more_ll_scenic, R.id.more_ll_hotel, R.id.more_ll_travel, R.id.more_ll_guide, R.id.more_ll_weather,
            R.id.more_ll_statistic, R.id.more_ll_team, R.id.ll_xiz,
            R.id.more_ll_zhusu,R.id.iv_report, R.id.iv_query, R.id.more_ll_traffic, R.id.more_ll_cultural,R.id.more_ll_cgjc,R.id.more_ll_map})
    public void onViewClicked(View view) {
        // The base address ends in "region=", so the stored region is appended to it in the ll_xiz
        // case.
        String changeXz = "http://project.example/xizang-examine/index.html#/provinceDetail?appId=YOUR_WECHAT_APP_ID&type=detail&regionName=%E8%A5%BF%E8%97%8F&region=";
        String region = SPUtils.getInstance().getString("region");
        String url = "";
        switch (view.getId()) {
            case R.id.more_ll_scenic:
                this.intent = new Intent(getActivity(), ScenicActivity.class);
                break;
            case R.id.more_ll_map:
                this.intent = new Intent(getActivity(), ElectronicMapActivity.class);
                break;
            case R.id.more_ll_hotel:
                this.intent = new Intent(getActivity(), HotelActivity.class);
                break;
            case R.id.more_ll_cultural:
                this.intent = new Intent(getActivity(), CulturalActivity.class);
                break;
            case R.id.more_ll_weather:
                this.intent = new Intent(getActivity(), WeatherActivity.class);
                break;
            case R.id.more_ll_travel:
                this.intent = new Intent(getActivity(), TravelActivity.class);
                break;
            case R.id.more_ll_guide:
                this.intent = new Intent(getActivity(), GuideActivity.class);
                break;
            case R.id.more_ll_team:
                // App id 94483 opens a different team screen from all other ids.
                if ("94483".equals(ProjectConfig.APPID)) {
                    this.intent = new Intent(getActivity(), WSTeamActivity.class);
                } else {
                    this.intent = new Intent(getActivity(), TeamActivity.class);
                }
                break;
            case R.id.more_ll_statistic:
                // Web entries open BaseWebFileActivity with "url" and "title" extras, which it
                // reads to load and label the page.
                this.intent = new Intent(getActivity(), BaseWebFileActivity.class);
                this.intent.putExtra("url", "");
                this.intent.putExtra("title", "统计分析");
                break;
            case R.id.more_ll_traffic:
                this.intent = new Intent(getActivity(), BaseWebFileActivity.class);
                this.intent.putExtra("url", "http://widget.example/manage/mobile/project.html?pid=1427155016732508160&sid=1427441960599289856&pageId=1427441960624455680");
                this.intent.putExtra("title", "交通数据分析");
                break;
            case R.id.more_ll_zhusu:
                this.intent = new Intent(getActivity(), BaseWebFileActivity.class);
                this.intent.putExtra("url", "http://widget.example/manage/mobile/project.html?pid=1427155016732508160&sid=1427452325282316288&pageId=1427452325626249216");
                this.intent.putExtra("title", "住宿数据分析");
                break;
            case R.id.more_ll_cgjc:
                this.intent = new Intent(getActivity(), BaseWebFileActivity.class);
                this.intent.putExtra("url", "http://widget.example/manage/mobile/preview.html?pid=1642705094136954880&sid=1643792122329038848&pageId=1643792122383564800");
                this.intent.putExtra("title", "场馆监测");
                break;
            case R.id.iv_report:
                this.intent = new Intent(getActivity(), BaseWebFileActivity.class);
                this.intent.putExtra("url", "http://emergency.example/emer/event.html");
                this.intent.putExtra("title", "应急事件上报");
                break;
            case R.id.iv_query:
                this.intent = new Intent(getActivity(), BaseWebFileActivity.class);
                this.intent.putExtra("url", "http://emergency.example/emer/event_query.html");
                this.intent.putExtra("title", "应急事件查询");
                break;
            case R.id.ll_xiz:
                // For example, a stored region "R1" produces the base address followed by "R1".
                url = changeXz + region;
                this.intent = new Intent(getActivity(), BaseWebFileActivity.class);
                this.intent.putExtra("url", url);
                this.intent.putExtra("title", "云瞰西藏");
                break;
            default:
                break;
        }
        // intent is null until the first click that matches a case; after that it is never
        // cleared.
        if (ObjectUtils.isNotEmpty(intent)) {
            ActivityUtils.startActivity(intent);
        }
    }
}
