/*
 * Home screen fragment that shows visitor counts, a seven-day line chart, a resource overview list
 * and video counts for one region. initView sets up the refresh listener and the list, picks label
 * texts by ProjectConfig.APPID and region, copies the stored region and area into the selected
 * keys, then calls initData. initData fires four independent requests, each keyed by the region
 * field, and each posts its result to its own views on the main thread. The region changes in two
 * ways: pull-to-refresh reloads the stored default, and the region picker sets the field and
 * reloads. Both paths end in initData.
 */
package com.dravevel.android.emergency.index;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dravevel.android.emergency.ProjectConfig;
import com.dravevel.android.emergency.R;
import com.dravevel.android.emergency.TabMainActivity;
import com.dravevel.android.emergency.common.LineChartUtils;
import com.dravevel.android.emergency.common.Utils;
import com.dravevel.android.emergency.http.RetrofitHelper;
import com.dravevel.android.emergency.index.adapter.IndexRecyclerAdapter;
import com.dravevel.android.emergency.index.entity.EntryDayEntity;
import com.dravevel.android.emergency.index.entity.ResourceCountEntity;
import com.dravevel.android.emergency.index.entity.ScenerySevenEntity;
import com.dravevel.android.emergency.index.entity.VideoCountEntity;
import com.dravevel.android.emergency.more.team.TeamActivity;
import com.dravevel.android.emergency.more.team.WSTeamActivity;
import com.example.tomasyb.baselib.base.BaseFragment;
import com.example.tomasyb.baselib.net.common.DefaultObserver;
import com.example.tomasyb.baselib.net.common.ProgressUtils;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.SPUtils;
import com.example.tomasyb.baselib.util.TimeUtils;
import com.github.mikephil.charting.charts.LineChart;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 首页
 */
public class IndexFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.index_tv_region)
    TextView indexTvRegion;
    @BindView(R.id.index_tv_update_time)
    TextView indexTvUpdateTime;
    @BindView(R.id.index_tv_total_people)
    TextView indexTvTotalPeople;
    @BindView(R.id.index_seven_line_chart)
    LineChart indexSevenLineChart;
    @BindView(R.id.index_tv_video_name)
    TextView indexTvVideoName;
    @BindView(R.id.index_iv_video_finished)
    ImageView indexIvVideoFinished;
    @BindView(R.id.index_tv_video_finished_num)
    TextView indexTvVideoFinishedNum;
    @BindView(R.id.index_rl_video_finished)
    RelativeLayout indexRlVideoFinished;
    @BindView(R.id.index_iv_video_unfinished)
    ImageView indexIvVideoUnfinished;
    @BindView(R.id.index_tv_video_unfinished_num)
    TextView indexTvVideoUnfinishedNum;
    @BindView(R.id.index_rl_video_unfinished)
    RelativeLayout indexRlVideoUnfinished;
    @BindView(R.id.index_tv_real_people)
    TextView indexTvRealPeople;
    @BindView(R.id.index_tv_tour_num)
    TextView indexTvTourNum;
    @BindView(R.id.index_tv_tour_people)
    TextView indexTvTourPeople;
    @BindView(R.id.item_index_resource_list)
    RecyclerView itemIndexResourceList;
    @BindView(R.id.index_swipe_refresh)
    SwipeRefreshLayout indexSwipeRefresh;
    @BindView(R.id.frame_no_data)
    FrameLayout frameNoData;
    @BindView(R.id.index_resource_animator)
    ViewAnimator indexResourceAnimator;
    Unbinder unbinder;
    @BindView(R.id.index_resource_no_data)
    LinearLayout indexResourceNoData;
    @BindView(R.id.tv_seven_more)
    TextView tvSevenMore;
    @BindView(R.id.tv_day_title)
    TextView tvDayTitle;
    @BindView(R.id.tv_real_people)
    TextView tvRealPeople;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.index_tour_ll)
    LinearLayout indexTourLl;
    @BindView(R.id.index_tour_people_ll)
    LinearLayout indexTourPeopleLl;

    /**
     * Holds the last seven-day series. It is cleared and refilled on each successful chart request
     * before being handed to LineChartUtils.
     */
    private List<ScenerySevenEntity> scenerySevenList = new ArrayList<>();
    IndexRecyclerAdapter resourceAdapter;
    /**
     * Static, so every instance shares it. The adapter is built over this same list object, so
     * getResourceData changes it in place and then only needs notifyDataSetChanged.
     */
    public static List<ResourceCountEntity> resourceList = new ArrayList<>();
    /**
     * Region code sent with all four requests. It stays empty until initView reads it from
     * SPUtils.
     */
    private String region = "";
    /**
     * Picker positions for province, city and district, passed back into the region window so it
     * reopens at the last choice. They are static, so they outlive this fragment, and onRefresh
     * resets all three to 0.
     */
    public static int provPosition;
    public static int cityPosition;
    public static int distPosition;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_index;
    }

    @Override
    protected void initView() {
        indexSwipeRefresh.setOnRefreshListener(this);
        tvSevenMore.setVisibility(View.VISIBLE);
        // The adapter must exist before initData runs, because getResourceData calls
        // resourceAdapter.notifyDataSetChanged when its response arrives.
        initResourceRecycle();
        // region must be read before initData, otherwise the requests go out with the empty
        // initial value.
        region = SPUtils.getInstance().getString("region");
        // Label texts depend on the APPID, and for APPID 73375 also on the region. The same 73375
        // check is repeated in the picker callback so the labels follow a new choice.
        if (ProjectConfig.APPID.equals("69661")) {
            tvRealPeople.setText("实时接待人次(人)");
        } else {
            if (ProjectConfig.APPID.equals("73375") && region.equals("511423")) {
                tvDayTitle.setText("昨日县城累计客流量");
                tvRealPeople.setText("县城实时游客(人)");
            } else {
                tvDayTitle.setText("今日累计接待游客");
                tvRealPeople.setText("实时接待人数(人)");
            }
        }
        indexTvRegion.setText(SPUtils.getInstance().getString("area"));
        // Resets the selected keys to the stored default. onRefresh writes the same pair, and the
        // picker callback overwrites it.
        SPUtils.getInstance().put("region_selected", SPUtils.getInstance().getString("region"));
        SPUtils.getInstance().put("area_selected", SPUtils.getInstance().getString("area"));
        initData();
        // For APPID 29397 the two dividers and both tour blocks are hidden. Their listeners stay
        // bound, but a view that is GONE receives no taps.
        if (ProjectConfig.APPID.equals("29397")) {
            line1.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
            indexTourLl.setVisibility(View.GONE);
            indexTourPeopleLl.setVisibility(View.GONE);
        }
    }

    @Override
    public void initPresenter() {

    }

    //对外接口，完成请求数据
    public void initData() {
        // The four requests are not ordered against each other; each response updates only its own
        // views.
        getEntryPeopleDay();
        getScenerySevenData();
        getResourceData();
        getVideoCount();
    }

    //首页接待，团队信息
    public void getEntryPeopleDay() {
        // Fills the reception total, the real-time count and the tour counts. Only a code of 0
        // with non-empty data updates the text; any other response leaves the previous numbers on
        // screen.
        RetrofitHelper.getApiService().getEntryDay(region)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new DefaultObserver<EntryDayEntity>() {
                            @Override
                            public void onSuccess(BaseResponse<EntryDayEntity> response) {
                                if (response.getCode() == 0 &&
                                        ObjectUtils.isNotEmpty(response.getData())) {
                                    EntryDayEntity entity = response.getData();
                                    indexTvTotalPeople.setText(entity.getReception().getTotal() + "");
                                    indexTvRealPeople.setText(entity.getReception().getRealTimeNum() + "");
                                    indexTvTourNum.setText(entity.getTour().getTourNum() + "");
                                    indexTvTourPeople.setText(entity.getTour().getPeopleNum() + "");
                                }
                            }
                        }
                );
    }

    //近7天游客量
    public void getScenerySevenData() {
        // Hides the chart before the request so an old chart is not shown while it runs. The
        // progress bar is applied to this request only.
        indexSevenLineChart.setVisibility(View.GONE);
        RetrofitHelper.getApiService().getScenerySeven(region)
                .compose(ProgressUtils.<ScenerySevenEntity>applyProgressBar(getActivity(), true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new DefaultObserver<ScenerySevenEntity>() {
                            @Override
                            public void onSuccess(BaseResponse<ScenerySevenEntity> response) {
                                // The update time comes from the response time and is written even
                                // when the code is non-zero. The pattern stops at the hour and the
                                // trailing 时 completes it, giving text of the form 数据更新:yyyy-MM-dd
                                // HH时.
                                indexTvUpdateTime.setText("数据更新:" + TimeUtils.getDateLongToString(response.getResponseTime(), "yyyy-MM-dd HH") + "时");
                                if (response.getCode() == 0 &&
                                        ObjectUtils.isNotEmpty(response.getDatas()) &&
                                        response.getDatas().size() > 0) {
                                    // Clearing before addAll makes a refresh replace the series
                                    // instead of appending to it.
                                    scenerySevenList.clear();
                                    scenerySevenList.addAll(response.getDatas());
                                    frameNoData.setVisibility(View.GONE);
                                    indexSevenLineChart.setVisibility(View.VISIBLE);
                                    LineChartUtils.initLineChart(indexSevenLineChart, getActivity(), scenerySevenList);
                                } else {
                                    // A non-zero code or an empty list shows the no-data frame in
                                    // place of the chart.
                                    frameNoData.setVisibility(View.VISIBLE);
                                    indexSevenLineChart.setVisibility(View.GONE);
                                }
                            }
                        }
                );
    }

    //初始化景区信息RecyclerView
    public void initResourceRecycle() {
        resourceAdapter = new IndexRecyclerAdapter(getActivity(), resourceList);
        // Vertical scrolling is switched off for this list, so it does not consume drag gestures.
        itemIndexResourceList.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        itemIndexResourceList.setAdapter(resourceAdapter);
    }

    //资源总览数据获取
    public void getResourceData() {
        // Resets to the list state (child 0) before each request, undoing any no-data state left
        // by an earlier call.
        indexResourceAnimator.setVisibility(View.VISIBLE);
        indexResourceAnimator.setDisplayedChild(0);
        indexResourceNoData.setVisibility(View.GONE);
        RetrofitHelper.getApiService().getResourceCount(region)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new DefaultObserver<ResourceCountEntity>() {
                            @Override
                            public void onSuccess(BaseResponse<ResourceCountEntity> response) {
                                if (response.getCode() == 0 &&
                                        ObjectUtils.isNotEmpty(response.getDatas()) &&
                                        response.getDatas().size() > 0) {
                                    // Entries with a total of 0 are dropped; totals 5, 0 and 2,
                                    // for example, leave two rows. If every total is 0 the list
                                    // ends up empty and the no-data view is shown instead.
                                    resourceList.clear();
                                    for (ResourceCountEntity entity : response.getDatas()) {
                                        if (entity.getTotal() > 0) resourceList.add(entity);
                                    }
                                    if (resourceList.size() > 0) {
                                        resourceAdapter.notifyDataSetChanged();
                                    } else {
                                        indexResourceAnimator.setVisibility(View.GONE);
                                        indexResourceNoData.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    // On a non-zero code or empty data the list is not cleared,
                                    // only hidden behind the no-data view.
                                    indexResourceAnimator.setVisibility(View.GONE);
                                    indexResourceNoData.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                );
    }

    //视屏数量
    public void getVideoCount() {
        // Writes getNoJoinNum to the unfinished label and getJoinNum to the finished label, only
        // for code 0 with non-empty data.
        RetrofitHelper.getApiService().getVideoCount(region)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new DefaultObserver<VideoCountEntity>() {
                            @Override
                            public void onSuccess(BaseResponse<VideoCountEntity> response) {
                                if (response.getCode() == 0
                                        && ObjectUtils.isNotEmpty(response.getData())) {
                                    indexTvVideoUnfinishedNum.setText(response.getData().getNoJoinNum() + "");
                                    indexTvVideoFinishedNum.setText(response.getData().getJoinNum() + "");
                                }
                            }
                        }
                );
    }

    @Override
    public void onRefresh() {
        // A refresh discards any picker choice: the positions go back to 0 and region returns to
        // the stored default, because the picker callback writes only the selected keys and never
        // the region key.
        provPosition = 0;
        cityPosition = 0;
        distPosition = 0;
        region = SPUtils.getInstance().getString("region");
        indexTvRegion.setText(SPUtils.getInstance().getString("area"));
        SPUtils.getInstance().put("region_selected", SPUtils.getInstance().getString("region"));
        SPUtils.getInstance().put("area_selected", SPUtils.getInstance().getString("area"));
        initData();
        // The spinner stops right after the requests are started, not when they finish, because
        // the calls are asynchronous.
        indexSwipeRefresh.setRefreshing(false);
    }

    @OnClick({R.id.index_tv_region, R.id.index_video_info, R.id.index_tour_people_ll, R.id.index_tour_ll, R.id.index_real_ll, R.id.tv_seven_more})
    public void onViewClicked(View view) {
        // The tour and tour-people blocks open the same screen, chosen by APPID. The video,
        // real-time and seven-day entries switch tabs in the host, so the host must be a
        // TabMainActivity or the cast throws.
        switch (view.getId()) {
            case R.id.index_tour_people_ll:
                if ("94483".equals(ProjectConfig.APPID)) {
                    startActivity(new Intent(getActivity(), WSTeamActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), TeamActivity.class));
                }
                break;
            case R.id.index_video_info:
                ((TabMainActivity) getActivity()).setTabSelected(1);
                break;
            case R.id.index_real_ll:
                ((TabMainActivity) getActivity()).setTabSelected(2);
                break;
            case R.id.tv_seven_more:
                ((TabMainActivity) getActivity()).setTabSelected(2);
                break;
            case R.id.index_tour_ll:   //跳转团队行程
                if ("94483".equals(ProjectConfig.APPID)) {
                    startActivity(new Intent(getActivity(), WSTeamActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), TeamActivity.class));
                }
                break;
            case R.id.index_tv_region:  //选择区域弹出框
                // The current positions are passed in so the window opens at the previous
                // selection. The callback's parameters shadow the static fields, which is why the
                // assignments below are class-qualified.
                Utils.ShowRegionWindow(getActivity(), provPosition, cityPosition, distPosition, new Utils.DataBack() {
                    @Override
                    public void dataBack(String areaName, String areaId, int provPosition, int cityPosition, int distPosition) {
                        indexTvRegion.setText(areaName);
                        // Only the field and the selected keys change here, so the next onRefresh
                        // returns to the stored region.
                        region = areaId;
                        if (ProjectConfig.APPID.equals("73375") && region.equals("511423")) {
                            tvDayTitle.setText("昨日县城累计客流量");
                            tvRealPeople.setText("县城实时游客(人)");
                        } else {
                            tvDayTitle.setText("今日累计接待游客");
                            tvRealPeople.setText("实时接待人数(人)");
                        }
                        IndexFragment.provPosition = provPosition;
                        IndexFragment.cityPosition = cityPosition;
                        IndexFragment.distPosition = distPosition;
                        SPUtils.getInstance().put("region_selected", areaId);
                        SPUtils.getInstance().put("area_selected", areaName);
                        initData();
                    }
                });
                break;
        }
    }
}
