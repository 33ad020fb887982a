/*
 * Shows the monitoring screen for the selected region: a bar chart of per-scenic-spot visitor
 * counts, a seven-day index line chart, and a paged list of followed scenic spots that can be
 * filtered by level. initView sets up the headers and the three adapters, then initData fires the
 * count, seven-day and follow-count requests in parallel. The follow-count result rebuilds the
 * level list and starts page 1 of the followed list. The level filter, page number and focused
 * level index are fields shared between the adapters' click handlers and the request callbacks. An
 * EventBus string "2", a successful follow change, or the fragment becoming visible again trigger
 * reloads.
 */
package com.dravevel.android.emergency.monitor;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravevel.android.emergency.ProjectConfig;
import com.dravevel.android.emergency.R;
import com.dravevel.android.emergency.common.LineChartUtils;
import com.dravevel.android.emergency.common.Utils;
import com.dravevel.android.emergency.http.RetrofitHelper;
import com.dravevel.android.emergency.index.entity.ScenerySevenEntity;
import com.dravevel.android.emergency.index.view.BarMarkerView;
import com.dravevel.android.emergency.monitor.entity.MonitorCountEntity;
import com.dravevel.android.emergency.more.scenic.ScenicActivity;
import com.dravevel.android.emergency.more.scenic.ScenicDetailsActivity;
import com.dravevel.android.emergency.more.scenic.entity.FollowEntitiy;
import com.dravevel.android.emergency.more.scenic.entity.SceneryCountEntity;
import com.dravevel.android.emergency.more.scenic.entity.SceneryListEntity;
import com.dravevel.android.emergency.view.CustomBehavior;
import com.example.tomasyb.baselib.adapter.BaseQuickAdapter;
import com.example.tomasyb.baselib.adapter.BaseViewHolder;
import com.example.tomasyb.baselib.base.BaseFragment;
import com.example.tomasyb.baselib.net.common.DefaultObserver;
import com.example.tomasyb.baselib.net.common.ProgressUtils;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.ActivityUtils;
import com.example.tomasyb.baselib.util.KeyboardUtils;
import com.example.tomasyb.baselib.util.LogUtils;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.SPUtils;
import com.example.tomasyb.baselib.util.SizeUtils;
import com.example.tomasyb.baselib.util.TimeUtils;
import com.example.tomasyb.baselib.util.ToastUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 监测页面
 */

public class MonitorFragment extends BaseFragment implements OnChartValueSelectedListener {


    /**
     * The scroll flag set on this view in initView makes it scroll out of the app bar.
     */
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.frame_no_data)
    FrameLayout frameNoData;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    /**
     * Hidden in initView and made visible only when the seven-day request returns data.
     */
    @BindView(R.id.index_seven_line_chart)
    LineChart indexSevenLineChart;
    /**
     * Holds an adapter with no rows; its only visible content is imageHeader, set when nothing is
     * followed.
     */
    @BindView(R.id.monitor_iv_no_follow)
    RecyclerView monitorIvNoFollow;
    /**
     * Child 0 shows the followed-spot content and child 1 the no-follow view; getFollowCount
     * chooses between them.
     */
    @BindView(R.id.monitor_animator)
    ViewAnimator monitorAnimator;
    /**
     * Child 0 is the bar chart and child 1 the empty state, chosen by getMonitorCount.
     */
    @BindView(R.id.monitor_day_animator)
    ViewAnimator monitorDayAnimator;
    /**
     * Child 0 is the line chart and child 1 the empty state, chosen by getScenerySevenData.
     */
    @BindView(R.id.monitor_seven_animator)
    ViewAnimator monitorSevenAnimator;
/**
 * 当前景区累计
 */
    @BindView(R.id.monitor_day_chart)
    BarChart monitorDayChart;
    @BindView(R.id.monitor_day_ll)
    LinearLayout monitorDayLl;
    @BindView(R.id.monitor_tv_region)
    TextView monitorTvRegion;
//景区级别
    @BindView(R.id.monitor_follow_level)
    RecyclerView monitorFollowLevel;
    @BindView(R.id.monitor_ll_follow)
    LinearLayout monitorLlFollow;
/**
 * 编辑
 */
    @BindView(R.id.monitor_tv_edit)
    TextView monitorTvEdit;
    /**
     * Paged list of followed scenic spots, filtered by the level chosen in monitorFollowLevel.
     */
    @BindView(R.id.monitor_follow_scenic)
    RecyclerView monitorFollowScenic;
    @BindView(R.id.monitor_tv_update_time)
    TextView monitorTvUpdateTime;
    /**
     * Every branch of getSceneryList in this class sets child 0; the empty case is shown through
     * header instead.
     */
    @BindView(R.id.monitor_scenic_animator)
    ViewAnimator monitorScenicAnimator;
    /**
     * Adapter over sceneryList. It also owns load-more paging and shows header when the first page
     * is empty.
     */
    BaseQuickAdapter videoAdapter;
    /**
     * No-data view that getSceneryList adds to and removes from videoAdapter.
     */
    View header;
    /**
     * No-follow view placed in MonitorImageAdapter; tapping it opens the scenic picker.
     */
    View imageHeader;
    /**
     * One-based page for getSceneryList. It is reset to 1 when the level changes or counts reload,
     * raised by load-more, and lowered again when a later page returns nothing.
     */
    private int pageNo = 1;
    /**
     * Read with a two-step preference lookup; the requests below pass the "region_selected"
     * preference value itself, not this field.
     */
    private String region = "";
    /**
     * Level filter sent to getFocusSceneryList; "" means no filter, and the item value "focus" is
     * also mapped to "".
     */
    private String level = "";

    /**
     * Backs the bar chart. List index i is the bar's x value, and the same index picks the x-axis
     * label and is what the marker view is built from.
     */
    private List<MonitorCountEntity> monitorCountList = new ArrayList<>();
    /**
     * Filled from the seven-day response and passed whole to LineChartUtils.
     */
    private List<ScenerySevenEntity>scenerySevenList = new ArrayList<>();

    @Override
    public void initPresenter() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_monitor;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy; Event receives the posted strings.
        EventBus.getDefault().register(this);
        // Both charts stay hidden until their requests succeed, so no empty axes show during
        // loading.
        indexSevenLineChart.setVisibility(View.GONE);
        monitorDayChart.setVisibility(View.GONE);
        // The cast requires ll to sit directly inside the AppBarLayout.
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) ll.getLayoutParams();
        layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        // Replaces the app bar's params with new full-width, wrap-height ones so CustomBehavior
        // can be attached.
        CoordinatorLayout.LayoutParams layoutParams2 = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams2.setBehavior(new CustomBehavior());
        appBarLayout.setLayoutParams(layoutParams2);
        // Inflated without a parent, so no layout params come from XML and they are set by hand
        // below.
        header = LayoutInflater.from(getActivity()).inflate(R.layout.include_no_data, null, false);
        // One params object is shared by both headers: fill the parent, centred, with an 80dp top
        // margin.
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams1.gravity = Gravity.CENTER;
        layoutParams1.topMargin = SizeUtils.dp2px(80);
        header.setLayoutParams(layoutParams1);
        imageHeader = LayoutInflater.from(getActivity()).inflate(R.layout.include_no_follow, null, false);
        imageHeader.setLayoutParams(layoutParams1);
        imageHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 2 and request code 1 match the other two places that open ScenicActivity.
                Intent home = new Intent(getActivity(), ScenicActivity.class);
                home.putExtra("type", 2);
                getActivity().startActivityForResult(home, 1);
            }
        });
        // The stored "region_selected" value is used as the key of a second preference lookup.
        region=SPUtils.getInstance().getString(SPUtils.getInstance().getString("region_selected"));
        monitorTvRegion.setText(SPUtils.getInstance().getString("area_selected"));
        // The adapters must exist before initData runs, because the request callbacks call
        // notifyDataSetChanged, setHeaderView and paging methods on them.
        setScenicLevelAdapter();
        setScenicImageAdapter();
        setFollowScenicAdapter();
        initData();
    }

    /**
     * Shows the progress dialog, then starts three requests that run in parallel. In this class,
     * only the seven-day request's onFinish dismisses the dialog.
     */
    public void initData(){
        ProgressUtils.showProgress(getActivity());
        getMonitorCount();
        getScenerySevenData();
        getFollowCount();
    }
    /**
     * Runs on the main thread. Only the string "2" reloads the follow counts, and any other posted
     * string is ignored.
     */
    @Subscribe(threadMode =ThreadMode. MAIN)
    public void Event(String post) {
        if (post.equals("2")) {
            getFollowCount();
        }
    }

    /**
     * With show/hide transactions, the region may have changed while hidden, so it is re-read and
     * all data is reloaded each time the fragment is shown.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            region=SPUtils.getInstance().getString(SPUtils.getInstance().getString("region_selected"));
            monitorTvRegion.setText(SPUtils.getInstance().getString("area_selected"));
            initData();
        }
    }

    /**
     * Builds one BarEntry per count, with x = list index and y = people number, then installs the
     * value formatter, label formatter and marker view.
     */
    public void initDayChartData() {
        ArrayList<BarEntry> values = new ArrayList<>();

        for (int i = 0; i < monitorCountList.size(); i++) {
            float val = monitorCountList.get(i).getPeopleNum();
            values.add(new BarEntry(i, val));
        }

        // Reuse path: if the chart still holds a data set, only its values are swapped. When
        // called from initDataChart, clear() has just run, so the else branch builds a new set.
        if (monitorDayChart.getData() != null && monitorDayChart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) monitorDayChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            monitorDayChart.getData().notifyDataChanged();
            monitorDayChart.notifyDataSetChanged();
        } else {
            // First-time path: a single unlabelled light-blue set with a white 5px border between
            // bars.
            BarDataSet set1;
            set1 = new BarDataSet(values, "");
            set1.setColor(Color.rgb(88, 183, 255));

            // Stroke宽度
            set1.setBarBorderWidth(5f);
            set1.setBarBorderColor(Color.WHITE);
            BarData data = new BarData(set1);
            data.setValueTextSize(9f);
            data.setValueTypeface(mTfLight);

            // Cuts the decimal part off by string slicing, so it truncates rather than rounds:
            // 1523.0 prints "1523" and 12.7 prints "12".
            data.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {

                    String originStr = value + "";
                    if (originStr.length() == 0) {
                        return originStr;
                    }
                    //如果有小数点，截取指定长度字符串
                    if (originStr.contains(".")) {
                        int index = originStr.indexOf(".");
                        return originStr.substring(0, index);

                    } else {
                        return originStr;
                    }
                }
            });

            monitorDayChart.setData(data);
        }

        // X-axis labels, kept one per bar so label index n matches bar index n.
        final List<String> values1 = new ArrayList<String>();

        for (int i = 0; i < monitorCountList.size(); i++) {

            if (ObjectUtils.isNotEmpty(monitorCountList.get(i))
                    &&ObjectUtils.isNotEmpty(monitorCountList.get(i).getName())) {
                // Names longer than 6 characters keep their first 5 and gain "...": "ABCDEFGH"
                // becomes "ABCDE...", while a 6-character name is shown whole.
                values1.add(monitorCountList.get(i).getName().length() > 6 ? monitorCountList.get(i).getName().substring(0, 5) + "..." : monitorCountList.get(i).getName());

            } else {
                // A blank placeholder keeps later labels aligned with their bars when an entry or
                // its name is empty.
                values1.add("");
            }
        }
        // Marker view built from the same list that backs the bars and attached to this chart.
        BarMarkerView mv = new BarMarkerView(getActivity(), R.layout.include_makerview_bar, monitorCountList);
        mv.setChartView(monitorDayChart);
        monitorDayChart.setMarker(mv);
        // Maps an axis position back to a label. With granularity 1, positions are whole bar
        // indices; for example, 2.0 gives values1.get(2), and an index past the end gives "".
        IAxisValueFormatter xAxisFormatter = new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {

                int n = (int) value;
                if (n < values1.size()) {
                    return values1.get(n);
                } else {
                    return "";
                }


            }

        };
        monitorDayChart.getXAxis().setValueFormatter(xAxisFormatter);


        // Forces a redraw so the new data and formatters take effect.
        monitorDayChart.invalidate();
    }

    /**
     * Resets and restyles the bar chart each time new counts arrive, then fills it through
     * initDayChartData.
     */
    public void initDataChart() {
        // Drops the previous data so initDayChartData creates a fresh data set.
        monitorDayChart.clear();
        monitorDayChart.setDrawBarShadow(false);
        monitorDayChart.getDescription().setEnabled(false);
        // Per-bar value labels are drawn only while fewer than 60 entries are visible.
        monitorDayChart.setMaxVisibleValueCount(60);
        monitorDayChart.setPinchZoom(false);
        monitorDayChart.setDrawGridBackground(false);
        monitorDayChart.getXAxis().setDrawGridLines(false);
        // Both y-axes are hidden, but the left minimum of 0 still makes bars rise from zero.
        monitorDayChart.getAxisLeft().setEnabled(false);
        monitorDayChart.getAxisRight().setEnabled(false);

        //设置左边Y轴的显示
        monitorDayChart.getAxisLeft().setAxisMinimum(0f);

        XAxis xAxis = monitorDayChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(mTfLight);
        xAxis.setDrawGridLines(false);
        // A step of 1 stops the axis from asking the formatter for in-between positions, which
        // would repeat labels.
        xAxis.setGranularity(1f);
        // Labels are tilted by -30 degrees so truncated names fit under narrow bars.
        xAxis.setLabelRotationAngle(-30f);
        xAxis.setLabelCount(7);//这里设置x轴labelCount显示的个数 一屏显示多少个
        // Sets the starting horizontal zoom: 0.8 for the one app ID checked here and 1.5 for all
        // others. A scale above 1 shows fewer bars per screen, and the rest are reached by
        // scrolling.
        Matrix m = new Matrix();
        if (ProjectConfig.APPID.equals("44166")) {
            m.postScale(0.8f, 1f);//这里设置x轴的默认宽度偏移量
        } else {
            m.postScale(1.5f, 1f);//这里设置x轴的默认宽度偏移量
        }
        // Applies the matrix directly to the viewport; this preset scale stays even though user
        // scaling is disabled on the next line.
        monitorDayChart.getViewPortHandler().refresh(m, monitorDayChart, false);//将图表的滚动到指定的位置
        monitorDayChart.setScaleEnabled(false);//取消缩放
        //设置动画
        monitorDayChart.animateY(1800);


        monitorDayChart.getLegend().setEnabled(false);

        // Fills the freshly cleared chart.
        initDayChartData();

    }

    /**
     * Loads the per-spot visitor counts for the region using the fixed arguments 12 and 1. On
     * success with a non-empty list it replaces monitorCountList, shows the update hour and
     * rebuilds the chart; otherwise it shows the empty child.
     */
    public void getMonitorCount() {
        RetrofitHelper.getApiService()
                .getMonitorCount(12, 1, SPUtils.getInstance().getString("region_selected"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<MonitorCountEntity>() {

                    @Override
                    public void onSuccess(BaseResponse<MonitorCountEntity> response) {
                        if (response.getCode() == 0
                                && ObjectUtils.isNotEmpty(response.getDatas())
                                && response.getDatas().size() > 0) {
                            monitorDayAnimator.setDisplayedChild(0);
                            monitorDayLl.setVisibility(View.VISIBLE);
                            monitorDayChart.setVisibility(View.VISIBLE);
                            monitorCountList.clear();
                            monitorCountList.addAll(response.getDatas());
                            // The response time is formatted to the hour, for example "2020-05-01
                            // 14", with "时" appended.
                            monitorTvUpdateTime.setText("数据更新：" + TimeUtils.getDateLongToString(response.getResponseTime(),"yyyy-MM-dd HH") + "时");
                            initDataChart();
                        } else {
                            monitorDayAnimator.setDisplayedChild(1);
                        }
                    }

                });

    }

    /**
     * Only logs the selection; this callback changes no state.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        Log.i("Activity", "Selected: " + e.toString() + ", dataSet: " + h.getDataSetIndex());
    }
    @Override
    public void onNothingSelected() {
    }

    /**
     * 获取 指数7天曲线
     */
    public  void getScenerySevenData(){
        // Loads the seven-day index curve for the region and hands the list to LineChartUtils for
        // drawing.
        RetrofitHelper.getApiService()
                .getScenerySeven(SPUtils.getInstance().getString("region_selected"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ScenerySevenEntity>() {
                    @Override
                    public void onSuccess(BaseResponse<ScenerySevenEntity> sevenDataEntityData) {
                        if (sevenDataEntityData.getCode() == 0
                               && ObjectUtils.isNotEmpty(sevenDataEntityData.getDatas())
                                &&sevenDataEntityData.getDatas().size()>0){
                            scenerySevenList.clear();
                            scenerySevenList.addAll(sevenDataEntityData.getDatas());
                            monitorSevenAnimator.setDisplayedChild(0);
                            indexSevenLineChart.setVisibility(View.VISIBLE);
                            LineChartUtils.initLineChart(indexSevenLineChart,getActivity(),scenerySevenList);
                        }else{
                            monitorSevenAnimator.setDisplayedChild(1);
                            // An empty list with code 0 only switches to the empty child; a toast
                            // appears only for a non-zero server code.
                            if (sevenDataEntityData.getCode()!=0){
                                ToastUtils.showShortCenter(sevenDataEntityData.getMessage());
                            }
                        }
                    }

                    // This is the only place in the class that dismisses the dialog opened in
                    // initData.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        ProgressUtils.dismissProgress();
                    }
                });
    }

    /**
     * Level list adapter. It is created in setScenicLevelAdapter and refreshed by getFollowCount.
     */
    BaseQuickAdapter videoScenicLevelAdapter = null;
    public void setScenicLevelAdapter() {
        monitorFollowLevel.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter holds sceneryCountList itself, so getFollowCount changes that list in place
        // and then calls notifyDataSetChanged.
        videoScenicLevelAdapter = new BaseQuickAdapter<SceneryCountEntity, BaseViewHolder>(R.layout.item_focus_level_list, sceneryCountList) {
            @Override
            protected void convert(final BaseViewHolder helper, final SceneryCountEntity item) {
                // Value "-1" marks the "add follow" entry that getFollowCount appends; it shows
                // only an icon and text and has no level name.
                if (item.getValue().equals("-1")) {
                    helper.getView(R.id.item_level_name).setVisibility(View.GONE);
                    helper.setText(R.id.item_level_num, "添加关注");
                    helper.setVisible(R.id.item_level_img, true);
                } else {
                    helper.setVisible(R.id.item_level_name, true);
                    helper.getView(R.id.item_level_img).setVisibility(View.GONE);
                    // The focused level gets the highlight colours and its indicator view; every
                    // other level uses the normal colours.
                    if (item.isFocus()) {
                        helper.setVisible(R.id.item_level_view, true);
                        helper.setTextColor(R.id.item_level_num, getActivity().getResources().getColor(R.color.main_default));
                        helper.setTextColor(R.id.item_level_name, getActivity().getResources().getColor(R.color.main_default));
                        helper.setBackgroundColor(R.id.item_level_ll, getActivity().getResources().getColor(R.color.b_main_white));
                    } else {
                        helper.setVisible(R.id.item_level_view, false);
                        helper.setTextColor(R.id.item_level_num, getActivity().getResources().getColor(R.color.main_black));
                        helper.setTextColor(R.id.item_level_name, getActivity().getResources().getColor(R.color.main_gray));
                        helper.setBackgroundColor(R.id.item_level_ll, getActivity().getResources().getColor(R.color.main_bg));
                    }
                    helper.setText(R.id.item_level_name, item.getLevel());
                    // For example, a num of "12" is shown as "12家".
                    helper.setText(R.id.item_level_num, item.getNum() + "家");
                }
                helper.setOnClickListener(R.id.item_level_ll, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!item.getValue().equals("-1")) {
                            // Order matters: position still holds the previously focused index
                            // when it is cleared, and only then is it moved to this row.
                            sceneryCountList.get(position).setFocus(false);
                            item.setFocus(true);
                            position = helper.getPosition();
                            // Choosing a level restarts paging at 1 and reloads the followed list
                            // with the new filter.
                            level = item.getValue().equals("focus") ? "" : item.getValue();
                            notifyDataSetChanged();
                            pageNo = 1;
                            getSceneryList();
                        } else {
                            // The "add follow" entry opens the same picker as the edit button.
                            Intent home = new Intent(getActivity(), ScenicActivity.class);
                            home.putExtra("type", 2);
                            getActivity().startActivityForResult(home, 1);
                        }
                    }
                });
            }
        };
        monitorFollowLevel.setAdapter(videoScenicLevelAdapter);
    }

    /**
     * Adapter with no rows, used only to host imageHeader when nothing is followed.
     */
    BaseQuickAdapter MonitorImageAdapter = null;
    public void setScenicImageAdapter() {
        monitorIvNoFollow.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Created with null data and an empty convert, so the list shows nothing but its header.
        MonitorImageAdapter = new BaseQuickAdapter<SceneryCountEntity, BaseViewHolder>(R.layout.item_focus_level_list, null) {
            @Override
            protected void convert(final BaseViewHolder helper, final SceneryCountEntity item) {

            }
        };
        monitorIvNoFollow.setAdapter(MonitorImageAdapter);
    }

    /**
     * Level items from getFollowCount plus the trailing "add follow" entry; shared with
     * videoScenicLevelAdapter, and position indexes into it.
     */
    List<SceneryCountEntity> sceneryCountList = new ArrayList<>();

    /**
     * Loads followed-spot counts per level. A first item whose num is "0", an empty list or an
     * error code all show the no-follow view. Otherwise the focus state is reset to the first
     * level and the list reloads.
     */
    public void getFollowCount() {
        RetrofitHelper.getApiService().getFocusScenicCount(SPUtils.getInstance().getString("region_selected"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<SceneryCountEntity>() {
                    @Override
                    public void onSuccess(BaseResponse<SceneryCountEntity> response) {
                        if (response.getCode() == 0
                                && ObjectUtils.isNotEmpty(response.getDatas())
                                && response.getDatas().size() > 0) {
                            // num is compared as the string "0"; the first item's count decides
                            // whether anything is followed.
                            if (!"0".equals(response.getDatas().get(0).getNum())) {
                                // Resets focus to index 0 with no level filter and requests page 1
                                // before rebuilding the level list.
                                sceneryCountList.clear();
                                monitorAnimator.setDisplayedChild(0);
                                position = 0;
                                level = "";
                                pageNo = 1;
                                getSceneryList();
                                // Marks the first level focused, which matches position = 0 set
                                // above.
                                response.getDatas().get(0).setFocus(true);
                                // Trailing "add follow" entry, recognised by its value "-1".
                                SceneryCountEntity sceneryCountEntity = new SceneryCountEntity();
                                sceneryCountEntity.setLevel("+");
                                sceneryCountEntity.setNum("添加关注");
                                sceneryCountEntity.setValue("-1");
                                response.getDatas().add(sceneryCountEntity);
                                sceneryCountList.addAll(response.getDatas());
                                LogUtils.e(sceneryCountList.toString());
                                videoScenicLevelAdapter.notifyDataSetChanged();
                            } else {
                                monitorAnimator.setDisplayedChild(1);
                                // Shows the no-follow view through the header of the otherwise
                                // empty adapter.
                                MonitorImageAdapter.setHeaderView(imageHeader);
                            }
                        } else {
                            monitorAnimator.setDisplayedChild(1);
                            MonitorImageAdapter.setHeaderView(imageHeader);
                        }
                    }

                });
    }

    /**
     * Rows shown by videoAdapter. Page 1 replaces its contents and later pages append to it.
     */
    List<SceneryListEntity> sceneryList = new ArrayList<>();

    /**
     * Requests page pageNo, 10 rows each, of followed spots for the region and the current level,
     * with "" as the second argument.
     */
    public void getSceneryList() {
        RetrofitHelper.getApiService()
                .getFocusSceneryList(SPUtils.getInstance().getString("region_selected"), "", level, 10, pageNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<SceneryListEntity>() {
                    @Override
                    public void onSuccess(BaseResponse<SceneryListEntity> response) {
                        if (response.getCode() == 0
                                && ObjectUtils.isNotEmpty(response.getDatas())
                                && response.getDatas().size() > 0) {
                            // Any result hides the no-data header that an earlier empty page 1 may
                            // have added.
                            videoAdapter.removeHeaderView(header);
                            monitorScenicAnimator.setDisplayedChild(0);
                            // Page 1 replaces the list. A later page appends and ends the
                            // load-more spinner.
                            if (pageNo == 1) {
                                sceneryList.clear();
                            } else {
                                videoAdapter.loadMoreComplete();
                            }
                            // More pages stay enabled while currPage < totalPage: page 2 of 3
                            // keeps load-more on, and page 3 of 3 turns it off.
                            if (response.getPage().getCurrPage() < response.getPage().getTotalPage()) {
                                videoAdapter.setEnableLoadMore(true);
                            } else {
                                videoAdapter.setEnableLoadMore(false);
                            }
                            sceneryList.addAll(response.getDatas());
                            videoAdapter.notifyDataSetChanged();
                        } else if (pageNo > 1) {
                            pageNo -= 1;
                            videoAdapter.loadMoreComplete();
                        } else {
                            // An empty first page clears old rows and shows the no-data header
                            // instead.
                            sceneryList.clear();
                            monitorScenicAnimator.setDisplayedChild(0);
                            videoAdapter.setHeaderView(header);
                            videoAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }
    /**
     * Index in sceneryCountList of the focused level, used to clear its highlight when another
     * level is tapped.
     */
    private int position = 0;

    /**
     * Creates the followed-spot adapter over sceneryList and wires load-more paging to
     * getSceneryList.
     */
    public void setFollowScenicAdapter() {
        monitorFollowScenic.setLayoutManager(new LinearLayoutManager(getActivity()));
        videoAdapter = new BaseQuickAdapter<SceneryListEntity, BaseViewHolder>(R.layout.item_monitor_list, sceneryList) {
            @Override
            protected void convert(final BaseViewHolder helper, final SceneryListEntity item) {
                helper.setOnClickListener(R.id.item_follow_monitor_ll, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the spot's detail screen, passing its id as "sid" and its resource
                        // code as "scode".
                        Intent home = new Intent(getActivity(), ScenicDetailsActivity.class);
                        home.putExtra("sid", item.getId());
                        home.putExtra("scode", item.getResourcecode());
                        ActivityUtils.startActivity(home);
                    }
                });
                helper.setText(R.id.item_monitor_name, item.getName());
                // Concatenating with "" turns the numeric fields into display strings.
                helper.setText(R.id.item_monitor_real_people, item.getRtNum() + "");
                helper.setText(R.id.item_monitor_capacity, item.getMaxLoad() + "");
                helper.setText(R.id.item_monitor_total_people, item.getReceptionTotal() + "");
                helper.setText(R.id.item_monitor_level, item.getLevel() + "");
                helper.setOnClickListener(R.id.item_monitor_setting, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dims the window and shows the follow-manager popup anchored on the
                        // tapped view; confirming it sends this spot's id to saveFollowScenic.
                        KeyboardUtils.setWindowAlpha(getActivity(), 0.5f);
                        Utils.ShowFocusManager(getActivity(), v, new Utils.NoticeWindowDataBack() {
                            @Override
                            public void noticeWindowDataBack() {
                                saveFollowScenic(item.getId());
                            }
                        });
                    }
                });
            }
        };
        videoAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advances the page before fetching; getSceneryList lowers it again if the page
                // comes back empty.
                pageNo++;
                getSceneryList();
            }
        }, monitorFollowScenic);
        monitorFollowScenic.setAdapter(videoAdapter);
    }

    /**
     * Sends the follow change for one spot. A state of 1 reloads the follow counts, which also
     * resets the level focus and the list. Any other state shows a failure toast, and a non-zero
     * code does nothing.
     */
    public void saveFollowScenic(String sid) {
        RetrofitHelper.getApiService().saveFollowScenic(sid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<FollowEntitiy>() {
                    @Override
                    public void onSuccess(BaseResponse<FollowEntitiy> FollowEntitiy) {
                        if (FollowEntitiy.getCode() == 0
                                && ObjectUtils.isNotEmpty(FollowEntitiy.getData())) {
                            if (FollowEntitiy.getData().getState() == 1) {
                                pageNo = 1;
                                getFollowCount();
                            } else {
                                ToastUtils.showShortCenter("取消关注失败，请稍后再试");
                            }
                        }
                    }
                });
    }

    /**
     * Edit button; opens the scenic picker with type 2 and request code 1.
     */
    @OnClick(R.id.monitor_tv_edit)
    public void onViewClicked() {
        Intent home = new Intent(getActivity(), ScenicActivity.class);
        home.putExtra("type", 2);
        getActivity().startActivityForResult(home, 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so events stop once the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
