package com.dravevel.android.emergency.venues;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravevel.android.emergency.R;
import com.dravevel.android.emergency.common.LineChartUtils;
import com.dravevel.android.emergency.http.RetrofitHelper;
import com.dravevel.android.emergency.index.entity.ScenerySevenEntity;
import com.dravevel.android.emergency.index.view.BarMarkerView;
import com.dravevel.android.emergency.monitor.entity.MonitorCountEntity;
import com.dravevel.android.emergency.more.scenic.ScenicDetailsActivity;
import com.dravevel.android.emergency.more.scenic.entity.SceneryListEntity;
import com.example.tomasyb.baselib.adapter.BaseQuickAdapter;
import com.example.tomasyb.baselib.adapter.BaseViewHolder;
import com.example.tomasyb.baselib.base.BaseFragment;
import com.example.tomasyb.baselib.net.common.DefaultObserver;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.SPUtils;
import com.example.tomasyb.baselib.widget.HeadView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 场馆监测：场馆实时游客柱状图、近7天游客曲线（列表的头部）和场馆列表
 */
public class VenuesFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.venues_head)
    HeadView venuesHead;
    @BindView(R.id.venues_tv_region)
    TextView venuesTvRegion;
    @BindView(R.id.venues_recycler)
    RecyclerView venuesRecycler;
    @BindView(R.id.venues_no_data)
    TextView venuesNoData;
    @BindView(R.id.venues_swipe_refresh)
    SwipeRefreshLayout venuesSwipeRefresh;

    private String region = "";
    private int pageNo = 1;
    private List<SceneryListEntity> venuesList = new ArrayList<>();
    private BaseQuickAdapter venuesAdapter;
    private ViewAnimator venuesDayAnimator, venuesSevenAnimator;
    private BarChart venuesDayChart;
    private LineChart venuesSevenChart;
    private List<MonitorCountEntity> venuesCountList = new ArrayList<>();
    private List<ScenerySevenEntity> venuesSevenList = new ArrayList<>();

    public VenuesFragment() {
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_venues;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        venuesHead.setTitle("场馆监测");
        venuesHead.setBackHidden(false);
        venuesSwipeRefresh.setOnRefreshListener(this);
        setVenuesAdapter();
        venuesAdapter.setEnableLoadMore(false);
        View charts = LayoutInflater.from(getActivity()).inflate(R.layout.include_venues_charts, venuesRecycler, false);
        venuesDayAnimator = charts.findViewById(R.id.venues_day_animator);
        venuesSevenAnimator = charts.findViewById(R.id.venues_seven_animator);
        venuesDayChart = charts.findViewById(R.id.venues_day_chart);
        venuesSevenChart = charts.findViewById(R.id.venues_seven_chart);
        venuesAdapter.setHeaderView(charts);
        initData();
    }

    public void initData() {
        region = SPUtils.getInstance().getString("region_selected");
        venuesTvRegion.setText(SPUtils.getInstance().getString("area_selected"));
        pageNo = 1;
        getVenuesList();
        getVenuesMonitorCount();
        getVenuesSeven();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initData();
        }
    }

    public void setVenuesAdapter() {
        venuesRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        venuesAdapter = new BaseQuickAdapter<SceneryListEntity, BaseViewHolder>(R.layout.item_venues_list, venuesList) {
            @Override
            protected void convert(BaseViewHolder helper, final SceneryListEntity item) {
                helper.setText(R.id.item_venues_name, item.getName());
                helper.setText(R.id.item_venues_rt_num, item.getRtNum() + "");
                helper.setText(R.id.item_venues_max_load, item.getMaxLoad() + "");
                helper.setText(R.id.item_venues_reception_total, item.getReceptionTotal() + "");
                helper.setOnClickListener(R.id.item_venues_ll, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) { //跳转到场馆详情
                        Intent intent = new Intent(getActivity(), ScenicDetailsActivity.class);
                        intent.putExtra("sid", item.getId());
                        intent.putExtra("scode", item.getResourcecode());
                        intent.putExtra("venue", true);
                        startActivity(intent);
                    }
                });
            }
        };
        venuesAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNo += 1;
                getVenuesList();
            }
        }, venuesRecycler);
        venuesRecycler.setAdapter(venuesAdapter);
    }

    public void getVenuesList() { //获取场馆列表
        RetrofitHelper.getApiService().getVenuesList(region, "", 10, pageNo)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<SceneryListEntity>() {
            @Override
            public void onSuccess(BaseResponse<SceneryListEntity> response) {
                if (response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getDatas()) && response.getDatas().size() > 0) {
                    if (response.getPage().getCurrPage() < response.getPage().getTotalPage()) {
                        venuesAdapter.setEnableLoadMore(true);
                        venuesAdapter.loadMoreComplete();
                    } else {
                        venuesAdapter.loadMoreEnd();
                    }
                    venuesNoData.setVisibility(View.GONE);
                    venuesRecycler.setVisibility(View.VISIBLE);
                    if (pageNo == 1) {
                        venuesList.clear();
                    }
                    venuesList.addAll(response.getDatas());
                    venuesAdapter.notifyDataSetChanged();
                } else if (pageNo == 1) {
                    venuesNoData.setVisibility(View.VISIBLE);
                    venuesRecycler.setVisibility(View.GONE);
                } else {
                    venuesAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                venuesSwipeRefresh.setRefreshing(false);
            }
        });
    }

    public void getVenuesMonitorCount() { //获取场馆实时游客
        RetrofitHelper.getApiService().getVenuesMonitorCount(12, 1, region)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<MonitorCountEntity>() {
            @Override
            public void onSuccess(BaseResponse<MonitorCountEntity> response) {
                if (response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getDatas()) && response.getDatas().size() > 0) {
                    venuesCountList.clear();
                    venuesCountList.addAll(response.getDatas());
                    venuesDayAnimator.setDisplayedChild(0);
                    initDayChart();
                } else {
                    venuesDayAnimator.setDisplayedChild(1);
                }
            }
        });
    }

    public void initDayChart() {
        List<BarEntry> values = new ArrayList<>();
        for (int i = 0; i < venuesCountList.size(); i++) {
            values.add(new BarEntry(i, venuesCountList.get(i).getPeopleNum()));
        }
        BarDataSet set = new BarDataSet(values, "");
        set.setColor(Color.rgb(88, 183, 255));
        venuesDayChart.setData(new BarData(set));
        venuesDayChart.getDescription().setEnabled(false);
        venuesDayChart.getLegend().setEnabled(false);
        venuesDayChart.getAxisLeft().setAxisMinimum(0f);
        venuesDayChart.getAxisRight().setEnabled(false);
        XAxis xAxis = venuesDayChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int n = (int) value;
                return n >= 0 && n < venuesCountList.size() ? venuesCountList.get(n).getName() : "";
            }
        });
        BarMarkerView marker = new BarMarkerView(getActivity(), R.layout.include_makerview_bar, venuesCountList);
        marker.setChartView(venuesDayChart);
        venuesDayChart.setMarker(marker);
        venuesDayChart.invalidate();
    }

    public void getVenuesSeven() { //获取场馆近7天游客
        RetrofitHelper.getApiService().getVenuesSeven(region)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<ScenerySevenEntity>() {
            @Override
            public void onSuccess(BaseResponse<ScenerySevenEntity> response) {
                if (response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getDatas()) && response.getDatas().size() > 0) {
                    venuesSevenList.clear();
                    venuesSevenList.addAll(response.getDatas());
                    venuesSevenAnimator.setDisplayedChild(0);
                    LineChartUtils.initLineChart(venuesSevenChart, getActivity(), venuesSevenList);
                } else {
                    venuesSevenAnimator.setDisplayedChild(1);
                }
            }
        });
    }

    @OnClick(R.id.venues_no_data)
    public void onViewClicked() {
        pageNo = 1;
        getVenuesList();
    }

    @Override
    public void onRefresh() {
        initData();
    }
}
