/*
 * Shows a team-tourism dashboard: a summary list for today, a grouped bar chart of today's
 * declarations by type, a grouped bar chart per day filtered by a segment tab, and a ranked table
 * of receptions for a chosen date range. initView fills the date labels and adapters, then starts
 * four independent RxJava requests. Each request runs on the io scheduler, registers its
 * Disposable through addDisposable and delivers results on the main thread. Results are copied
 * into list fields that the adapters and charts read. Tab clicks, the two reception buttons and
 * the two date pickers change the shared filter fields (declareType, type, sTime, eTime) and then
 * re-run only the request that uses them.
 */
package com.dravevel.android.emergency.more.team;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravevel.android.emergency.R;
import com.dravevel.android.emergency.common.ChooseDateUtils;
import com.dravevel.android.emergency.http.RetrofitHelper;
import com.dravevel.android.emergency.index.view.BarTwoMarkerView;
import com.dravevel.android.emergency.index.view.MonthBarTwoMarkerView;
import com.dravevel.android.emergency.more.team.entity.WSTeamEntity;
import com.dravevel.android.emergency.more.team.entity.WSTeamMonthPublishEntity;
import com.dravevel.android.emergency.more.team.entity.WSTeamReceiveEntity;
import com.dravevel.android.emergency.more.team.entity.WSTeamTodayPublishEntity;
import com.example.tomasyb.baselib.adapter.BaseQuickAdapter;
import com.example.tomasyb.baselib.adapter.BaseViewHolder;
import com.example.tomasyb.baselib.base.BaseActivity;
import com.example.tomasyb.baselib.net.common.DefaultObserver;
import com.example.tomasyb.baselib.net.common.ProgressUtils;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.SPUtils;
import com.example.tomasyb.baselib.util.TimeUtils;
import com.example.tomasyb.baselib.util.ToastUtils;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Also acts as the tab-select listener for the month segment control, so tab changes arrive in
 * onTabSelect below.
 */
public class WSTeamActivity extends BaseActivity implements OnTabSelectListener {
    @BindView(R.id.binding_phone_back)
    ImageView bindingPhoneBack;
    @BindView(R.id.monitor_tv_region)
    TextView monitorTvRegion;
    @BindView(R.id.monitor_tv_update_time)
    TextView monitorTvUpdateTime;
    @BindView(R.id.team_recycler)
    RecyclerView teamRecycler;
    @BindView(R.id.today_team_recycler)
    RecyclerView todayTeamRecycler;
    @BindView(R.id.today_team_public)
    BarChart todayTeamPublic;
    @BindView(R.id.month_team_public)
    BarChart monthTeamPublic;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.inbound_table)
    TextView inboundTable;
    @BindView(R.id.outbound_table)
    TextView outboundTable;
    @BindView(R.id.month_team_info)
    SegmentTabLayout monthTeamInfo;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.end_time)
    TextView endTime;
    @BindView(R.id.today_team_ll)
    LinearLayout todayTeamLl;
    @BindView(R.id.month_publish_ll)
    LinearLayout monthPublishLl;
    @BindView(R.id.today_publish_ll)
    LinearLayout todayPublishLl;
    @BindView(R.id.people_num)
    TextView peopleNum;
    @BindView(R.id.tour_num)
    TextView tourNum;
    @BindView(R.id.people_title)
    TextView peopleTitle;
    @BindView(R.id.team_animator)
    ViewAnimator teamAnimator;
    @BindView(R.id.ll_web_activity_anim)
    LinearLayout llWebActivityAnim;
    @BindView(R.id.include_no_data_name)
    TextView includeNoDataName;
    /**
     * Adapter for the today summary list, built in initAdapter over teamInfoList; that list is
     * refilled in place so the adapter keeps seeing the same instance.
     */
    BaseQuickAdapter adapter = null;
    List<WSTeamEntity> teamInfoList = new ArrayList<>();
    List<WSTeamTodayPublishEntity> todayPublishList = new ArrayList<>();
    List<WSTeamMonthPublishEntity> monthPublishList = new ArrayList<>();
    String region = "";
    /**
     * Tab titles from the month_publish string array; the tab index chosen here is what
     * onTabSelect turns into declareType.
     */
    private String[] monthTeamPublishType = null;
    /**
     * Filter sent with the month request; empty for tab 0, otherwise the tab index as text.
     */
    String declareType = "";
    /**
     * Backing list of rowsAdapter; cleared and refilled in place so the adapter always holds the
     * same list object.
     */
    List<WSTeamReceiveEntity.RowsBean> rowsList = new ArrayList<>();
    BaseQuickAdapter<WSTeamReceiveEntity.RowsBean, BaseViewHolder> rowsAdapter = null;
    /**
     * Reception category sent with the reception request; 2 matches the outboundTable button that
     * initView marks selected, and 1 belongs to inboundTable.
     */
    int type = 2;
    /**
     * Both dates start as the moment the screen opens; the pickers replace them, keeping the
     * formatted strings below in step.
     */
    Date eDate, sDate;
    /**
     * Formatted forms of sDate and eDate; these strings, not the Date objects, are compared by the
     * pickers and sent to the server.
     */
    String sTime, eTime;
    boolean isChooseEndTime = false, isChooseStartTime = false;
    protected Typeface mTfLight;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wsteam;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Needs API 23 because the chart builders it triggers call Context.getColor.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initView() {
        // The region label comes from the saved "area_selected" preference, while the requests
        // below send the region field.
        monitorTvRegion.setText(SPUtils.getInstance().getString("area_selected"));
        monthTeamPublishType = getResources().getStringArray(R.array.month_publish);
        monthTeamInfo.setTabData(monthTeamPublishType);
        monthTeamInfo.setOnTabSelectListener(this);
        // Marks the default button as selected so it agrees with type = 2.
        outboundTable.setSelected(true);
        inboundTable.setSelected(false);
        // Only getTodayTeamInfo and initReceiveData dismiss this progress dialog in onFinish, so
        // it closes when the first of those two ends.
        ProgressUtils.showProgress();
        // Start and end both default to the current time, so the first reception query covers a
        // single point or day, depending on how ChooseDateUtils.getTime formats it.
        eDate = new Date();
        sDate = new Date();
        sTime = ChooseDateUtils.getTime(sDate);
        eTime = ChooseDateUtils.getTime(eDate);
        endTime.setText(eTime);
        startTime.setText(sTime);
        // Adapters are attached before any request starts, so success callbacks can always call
        // notifyDataSetChanged on a non-null adapter.
        initAdapter();
        initTeamReceiveAdapter();
        // The four requests run concurrently and may finish in any order; each updates only its
        // own views.
        getTodayTeamInfo();
        getTodayTeamPublish();
        getMonthTeamPublish();
        initReceiveData();
    }

    /**
     * Vertical list of today's per-type summaries; nested scrolling is turned off so the outer
     * ScrollView scrolls it as part of the page.
     */
    public void initAdapter() {
        todayTeamRecycler.setLayoutManager(new LinearLayoutManager(this));
        todayTeamRecycler.setNestedScrollingEnabled(false);
        // Each item shows people and tour totals, each split into audited and audit-free counts;
        // numbers are turned into text by appending "".
        adapter = new BaseQuickAdapter<WSTeamEntity, BaseViewHolder>(R.layout.item_today_team_info, teamInfoList) {
            @Override
            protected void convert(BaseViewHolder helper, WSTeamEntity item) {
                helper.setText(R.id.item_today_team_title, "今日" + item.getTypeName() + "情况");
                helper.setText(R.id.item_people_num, item.getPeopleTotal() + "");
                helper.setText(R.id.item_audit_people_num, item.getAuditPeopleNum() + "");
                helper.setText(R.id.item_no_audit_people_num, item.getFreeAuditPeopleNum() + "");
                helper.setText(R.id.item_tour_num, item.getTourTotal() + "");
                helper.setText(R.id.item_audit_tour_num, item.getAuditTourNum() + "");
                helper.setText(R.id.item_no_audit_tour_num, item.getFreeAuditTourNum() + "");
            }
        };
        todayTeamRecycler.setAdapter(adapter);
    }

    /**
     * Loads today's summary; on a non-empty success it shows the block, stamps the update time and
     * refreshes the list, otherwise it hides the whole block.
     */
    public void getTodayTeamInfo() {
        RetrofitHelper.getApiService()
                .getTodayTeamInfo(region)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Registering the subscription with the base activity lets it be disposed
                        // along with the screen instead of calling back into dead views.
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<WSTeamEntity>() {
                    @Override
                    public void onSuccess(BaseResponse<WSTeamEntity> response) {
                        // Data counts only when the response exists, has code 0 and carries a
                        // non-empty list; any other case hides the block.
                        if (ObjectUtils.isNotEmpty(response) && response.getCode() == 0
                                && ObjectUtils.isNotEmpty(response.getDatas()) && response.getDatas().size() > 0) {
                            todayTeamLl.setVisibility(View.VISIBLE);
                            // The server response time is shown to the hour, e.g. a timestamp at
                            // 14:37 prints as "yyyy-MM-dd 14" followed by the hour character.
                            monitorTvUpdateTime.setText("数据更新：" + TimeUtils.getDateLongToString(response.getResponseTime(), "yyyy-MM-dd HH") + "时");
                            // Clear then addAll keeps the list object that the adapter holds;
                            // replacing the field would leave the adapter showing stale data.
                            teamInfoList.clear();
                            teamInfoList.addAll(response.getDatas());
                            adapter.notifyDataSetChanged();
                        } else {
                            todayTeamLl.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after success or failure, so the dialog opened in initView or by a
                        // later reload is closed either way.
                        ProgressUtils.dismissProgress();
                    }
                });
    }

    /**
     * Loads today's declarations per type for the grouped bar chart; it does not touch the
     * progress dialog.
     */
    public void getTodayTeamPublish() {
        RetrofitHelper.getApiService()
                .getTodayTeamPublish(region)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<WSTeamTodayPublishEntity>() {
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onSuccess(BaseResponse<WSTeamTodayPublishEntity> response) {
                        if (ObjectUtils.isNotEmpty(response) && response.getCode() == 0
                                && ObjectUtils.isNotEmpty(response.getDatas()) && response.getDatas().size() > 0) {
                            todayPublishLl.setVisibility(View.VISIBLE);
                            todayPublishList.clear();
                            todayPublishList.addAll(response.getDatas());
                            // Clearing the chart drops its old BarData, so initDayChartData then
                            // takes the branch that builds fresh data sets.
                            todayTeamPublic.clear();
                            initDayChartData();
                        } else {
                            todayPublishLl.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Builds two bar series indexed by list position: people declared (first set) and teams
     * declared (second set), then sets up labels, marker and axes.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initDayChartData() {
        //构建数据
        ArrayList<BarEntry> valsComp1 = new ArrayList<>();

        ArrayList<BarEntry> valsComp2 = new ArrayList<>();
        // The x value of each entry is the list index, so index i of both series and of the label
        // list below all describe the same type.
        for (int i = 0; i < todayPublishList.size(); i++) {
            float val1 = todayPublishList.get(i).getPeopleNum();
            float val2 = todayPublishList.get(i).getTourNum();
            valsComp1.add(new BarEntry(i, val1));
            valsComp2.add(new BarEntry(i, val2));
        }
        int size = todayPublishList.size();
        // Reuse path: when the chart already has both sets, only their values are swapped and the
        // chart is told its data changed.
        if (todayTeamPublic.getData() != null && todayTeamPublic.getData().getDataSetCount() > 1) {
            BarDataSet set1 = (BarDataSet) todayTeamPublic.getData().getDataSetByIndex(0);
            BarDataSet set2 = (BarDataSet) todayTeamPublic.getData().getDataSetByIndex(1);
            set1.setValues(valsComp1);
            set2.setValues(valsComp2);
            todayTeamPublic.getData().notifyDataChanged();
            todayTeamPublic.notifyDataSetChanged();
        } else {
            // create 2 DataSets
            BarDataSet set1;
            set1 = new BarDataSet(valsComp1, "申报人数");
            set1.setColor(getColor(R.color.today_people_num_color));
            set1.setBarBorderColor(Color.GRAY);
            BarDataSet set2;
            set2 = new BarDataSet(valsComp2, "申报团队数");
            set2.setColor(getColor(R.color.today_tour_num_color));
            set2.setBarBorderColor(Color.GRAY);
            // Set order matters: index 0 is people and index 1 is teams, which the reuse branch
            // above relies on when it reads sets by index.
            BarData data = new BarData(set1, set2);
            data.setValueTextSize(9f);
            data.setBarWidth(0.28f);
            data.setValueTypeface(mTfLight);
            // 使这两组柱状图，左侧的起始坐标不动，且每组BarWidth间，设置柱状图的间隔，为了整理柱状图之间距离和1完全相同
            data.groupBars(0f, 0.28f, 0.05f);
            // 给图表添加数据
            todayTeamPublic.setData(data);
        }
        // Axis labels, one per list entry, kept in the same order as the bar entries so the
        // formatter can look them up by x position.
        final List<String> values = new ArrayList<>();
        for (int i = 0; i < todayPublishList.size(); i++) {
            if (ObjectUtils.isNotEmpty(todayPublishList.get(i)) && ObjectUtils.isNotEmpty(todayPublishList.get(i).getTypeName())) {
                // Names longer than five characters are cut to their first four, e.g. a
                // six-character name shows four; a name of exactly five stays whole; a null item
                // or name gets an empty label.
                values.add(todayPublishList.get(i).getTypeName().length() > 5 ? todayPublishList.get(i).getTypeName().substring(0, 4) : todayPublishList.get(i).getTypeName());
            } else {
                values.add("");
            }
        }
        // The marker receives the whole list so it can show details for the touched bar.
        BarTwoMarkerView mv = new BarTwoMarkerView(this, R.layout.include_makerview_bar_two, todayPublishList);
        mv.setChartView(todayTeamPublic); // For bounds control
        todayTeamPublic.setMarker(mv); // Set the marker to the chart
        IAxisValueFormatter formatter = new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Casting truncates the centred label positions, e.g. 0.5 becomes index 0;
                // positions outside the list return an empty label instead of throwing.
                int position = (int) value;
                if (position < 0 || position >= values.size()) {
                    return "";
                } else {
                    return values.get(position);
                }
            }
        };
        XAxis xAxis;
        xAxis = todayTeamPublic.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(formatter);
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps at most one label per group index, so no label repeats between bars.
        xAxis.setGranularity(1f);
        xAxis.setTextSize(9f);
        xAxis.setAxisMinimum(0f);
        // Centred labels sit between the grid steps, under each grouped pair rather than at its
        // left edge.
        xAxis.setCenterAxisLabels(true);
        // Zero friction stops the chart the moment a drag ends instead of letting it glide.
        todayTeamPublic.setDragDecelerationFrictionCoef(0);
        todayTeamPublic.getDescription().setEnabled(false);
        todayTeamPublic.getLegend().setEnabled(false);
        todayTeamPublic.getAxisLeft().setAxisMinimum(0);
        todayTeamPublic.getAxisRight().setAxisMinimum(0);
        // Pinch and double-tap scaling are off, so the width set in code stays fixed.
        todayTeamPublic.setScaleEnabled(false);
        todayTeamPublic.animateY(1800);
        Matrix m = new Matrix();
        m.postScale(4f, 1f);//两个参数分别是x,y轴的缩放数
        monthTeamPublic.getViewPortHandler().refresh(m, monthTeamPublic, false);
        todayTeamPublic.invalidate();
    }

    /**
     * Loads per-day declarations for the current declareType; a non-empty success rebuilds the
     * chart, anything else hides only the chart view.
     */
    public void getMonthTeamPublish() {
        RetrofitHelper.getApiService()
                .getMonthTeamPublish(region, declareType)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<WSTeamMonthPublishEntity>() {
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onSuccess(BaseResponse<WSTeamMonthPublishEntity> response) {
                        // Same acceptance rule as the other list requests: code 0 plus a non-empty
                        // data list.
                        if (ObjectUtils.isNotEmpty(response) && response.getCode() == 0
                                && ObjectUtils.isNotEmpty(response.getDatas()) && response.getDatas().size() > 0) {
                            monthTeamPublic.setVisibility(View.VISIBLE);
                            monthPublishList.clear();
                            monthPublishList.addAll(response.getDatas());
                            initMonthChartData();
                        } else {
                            monthTeamPublic.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Builds the per-day chart: tourists in the first set and teams in the second, labelled by
     * day, with integer value labels.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initMonthChartData() {
        // Clearing first means the chart has no data afterwards, so new data sets are created on
        // every call.
        monthTeamPublic.clear();
        //构建数据
        ArrayList<BarEntry> valsComp1 = new ArrayList<>();

        ArrayList<BarEntry> valsComp2 = new ArrayList<>();
        // Tracks the largest tourist and team counts while the entries are built.
        float max = 0f, maxTour = 0f;
        for (int i = 0; i < monthPublishList.size(); i++) {
            float val1 = monthPublishList.get(i).getPeopleNum();
            float val2 = monthPublishList.get(i).getTourNum();
            if (max < val1) {
                max = val1;
            }
            if (maxTour < val2) {
                maxTour = val2;
            }
            valsComp1.add(new BarEntry(i, val1));
            valsComp2.add(new BarEntry(i, val2));
        }
        // Reuse path, as in the day chart: sets are read back by index, so index 0 must stay the
        // tourist series.
        if (monthTeamPublic.getData() != null && monthTeamPublic.getData().getDataSetCount() > 1) {
            BarDataSet set1 = (BarDataSet) monthTeamPublic.getData().getDataSetByIndex(0);
            BarDataSet set2 = (BarDataSet) monthTeamPublic.getData().getDataSetByIndex(1);
            set1.setValues(valsComp1);
            set2.setValues(valsComp2);
            monthTeamPublic.getData().notifyDataChanged();
            monthTeamPublic.notifyDataSetChanged();
        } else {
            BarDataSet set1;
            set1 = new BarDataSet(valsComp1, "游客数");
            // Bar values are shown as whole numbers by truncating the y value, e.g. 12.0 prints as
            // "12".
            set1.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return (int) entry.getY() + "";
                }
            });
            set1.setColor(getColor(R.color.month_people_num_color));
            set1.setBarBorderColor(Color.GRAY);
            BarDataSet set2;
            set2 = new BarDataSet(valsComp2, "团队数");
            set2.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return (int) entry.getY() + "";
                }
            });
            set2.setColor(getColor(R.color.month_tour_num_color));
            set2.setBarBorderColor(Color.GRAY);

            BarData data = new BarData(set1, set2);
            data.setValueTextSize(9f);
            // With groupBars below, MPAndroidChart sizes each group as 2 × (barWidth + barSpace) +
            // groupSpace, here 2 × (0.36 + 0.05) + 0.168 = 0.988 x units.
            data.setBarWidth(0.36f);
            data.setValueTypeface(mTfLight);

            // 使这两组柱状图，左侧的起始坐标不动，且每组BarWidth间，设置柱状图的间隔，为了整理柱状图之间距离和1完全相同
            data.groupBars(0f, 0.168f, 0.05f);
            // 给图表添加数据
            monthTeamPublic.setData(data);
        }
        // Day labels are built from getDayTime with the same cut as the day chart: strings longer
        // than five characters keep their first four.
        final List<String> values = new ArrayList<>();
        for (int i = 0; i < monthPublishList.size(); i++) {
            if (ObjectUtils.isNotEmpty(monthPublishList.get(i)) && ObjectUtils.isNotEmpty(monthPublishList.get(i).getDayTime())) {
                values.add(monthPublishList.get(i).getDayTime().length() > 5 ? monthPublishList.get(i).getDayTime().substring(0, 4) : monthPublishList.get(i).getDayTime());
            } else {
                values.add("");
            }
        }
        // The marker gets the list so a touched bar can show that day's record.
        MonthBarTwoMarkerView mv = new MonthBarTwoMarkerView(this, R.layout.include_makerview_bar_two_month, monthPublishList);
        mv.setChartView(monthTeamPublic); // For bounds control
        monthTeamPublic.setMarker(mv); // Set the marker to the chart
        IAxisValueFormatter formatter = new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int position = (int) value;
                if (position < values.size() && position >= 0) {
                    return values.get(position);
                } else {
                    return "";
                }
            }
        };
        XAxis xAxis;
        xAxis = monthTeamPublic.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(formatter);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setTextSize(9f);
        xAxis.setAxisMinimum(0f);
        xAxis.setCenterAxisLabels(true);
        // A slight tilt of the labels gives the day strings a little more room along the axis.
        xAxis.setLabelRotationAngle(-5.0f);
        monthTeamPublic.setDragDecelerationFrictionCoef(0);
        monthTeamPublic.getDescription().setEnabled(false);
        monthTeamPublic.getAxisLeft().setAxisMinimum(0);
        monthTeamPublic.getAxisRight().setAxisMinimum(0);
        //隐藏右侧Y轴的网格线
        monthTeamPublic.getAxisRight().setDrawGridLines(false);
        monthTeamPublic.setScaleEnabled(false);
        //设置动画
        monthTeamPublic.animateY(1800);
        // Scaling x by 4 with y unchanged shows about a quarter of the days at once, and the user
        // drags sideways to see the rest.
        Matrix m = new Matrix();
        m.postScale(4f, 1f);//两个参数分别是x,y轴的缩放数
        monthTeamPublic.getViewPortHandler().refresh(m, monthTeamPublic, false);
        monthTeamPublic.getLegend().setEnabled(false);
        monthTeamPublic.invalidate();
    }

    /**
     * Tab 0 clears the filter; any other tab sends its index, e.g. tab 2 sends "2", then the month
     * request runs again with it.
     */
    @Override
    public void onTabSelect(int position) {
        if (position == 0) {
            declareType = "";
        } else {
            declareType = position + "";
        }
        getMonthTeamPublish();
    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * Ranked reception table; like the summary list it has nested scrolling off so the page
     * scrolls as a whole.
     */
    public void initTeamReceiveAdapter() {
        teamRecycler.setLayoutManager(new LinearLayoutManager(this));
        teamRecycler.setNestedScrollingEnabled(false);
        rowsAdapter = new BaseQuickAdapter<WSTeamReceiveEntity.RowsBean, BaseViewHolder>(R.layout.item_team_table, rowsList) {

            @Override
            protected void convert(BaseViewHolder helper, WSTeamReceiveEntity.RowsBean item) {
                helper.setText(R.id.item_table_title, item.getTravel());
                helper.setText(R.id.item_table_people_num, item.getPeopleNum() + "");
                helper.setText(R.id.item_table_tour_num, item.getTourNum() + "");
                // The index column is one-based and padded to two digits, e.g. position 0 shows
                // "01" and position 11 shows "12".
                int position = helper.getPosition();
                helper.setText(R.id.item_table_index, ((position + 1) + "").length() < 2 ? "0" + (position + 1) : (position + 1) + "");
                int color;
                // The first five rows get their own colours for the index text, and every later
                // row gets the default colour.
                if (helper.getAdapterPosition() == 0) {
                    color = R.color.main_orange;
                } else if (helper.getAdapterPosition() == 1) {
                    color = R.color.resource_red;
                } else if (helper.getAdapterPosition() == 2) {
                    color = R.color.resource_purple;
                } else if (helper.getAdapterPosition() == 3) {
                    color = R.color.weather_color;
                } else if (helper.getAdapterPosition() == 4) {
                    color = R.color.progress_center;
                } else {
                    color = R.color.main_default;
                }
                helper.setTextColor(R.id.item_table_index, getResources().getColor(color));
            }
        };
        teamRecycler.setAdapter(rowsAdapter);
    }

    /**
     * Fetches reception totals and rows for the current type and date strings; it is re-run by the
     * type buttons, the date pickers and the handler.
     */
    public void initReceiveData() {
        RetrofitHelper.getApiService()
                .getTeamReceiveInfo(region, type, eTime, sTime)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new DefaultObserver<WSTeamReceiveEntity>() {
                    @Override
                    public void onSuccess(BaseResponse<WSTeamReceiveEntity> response) {
                        // The totals come from the response even before the rows are checked; a
                        // success with no rows still resets them to 0 below.
                        if (ObjectUtils.isNotEmpty(response) && response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getData())) {
                            peopleNum.setText(response.getData().getPeopleTotal() + "");
                            tourNum.setText(response.getData().getTourTotal() + "");
                            if (ObjectUtils.isNotEmpty(response.getData().getRows()) && response.getData().getRows().size() > 0) {
                                rowsList.clear();
                                rowsList.addAll(response.getData().getRows());
                                rowsAdapter.notifyDataSetChanged();
                                // Focus is removed so refreshing the list does not make the outer
                                // ScrollView jump to it.
                                teamRecycler.setFocusable(false);
                                teamRecycler.setFocusableInTouchMode(false);
                                teamRecycler.setHasFixedSize(true);
                                // With rows present the table is shown and the empty-state panel
                                // hidden; child 0 of the animator holds the table.
                                teamAnimator.setVisibility(View.VISIBLE);
                                llWebActivityAnim.setVisibility(View.GONE);
                                teamAnimator.setDisplayedChild(0);
                            } else {
                                // No rows: totals are reset and the empty-state panel replaces the
                                // table.
                                peopleNum.setText("0");
                                tourNum.setText("0");
                                teamAnimator.setVisibility(View.GONE);
                                llWebActivityAnim.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Failed, non-zero or empty response: same empty state as when there
                            // are no rows.
                            peopleNum.setText("0");
                            tourNum.setText("0");
                            teamAnimator.setVisibility(View.GONE);
                            llWebActivityAnim.setVisibility(View.VISIBLE);
                        }
                    }

                    // Dismisses the dialog that each caller of this method shows before calling
                    // it.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        ProgressUtils.dismissProgress();
                    }
                });
    }

    /**
     * A message with what == 0 shows the progress dialog and reloads the reception data on the
     * main looper; other codes are ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                ProgressUtils.showProgress();
                initReceiveData();
            }
        }
    };

    /**
     * One click handler for the back button, both reception buttons and both date labels, told
     * apart by view id.
     */
    @OnClick({R.id.binding_phone_back, R.id.inbound_table, R.id.outbound_table, R.id.start_time, R.id.end_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.binding_phone_back:
                finish();
                break;
            // Switching type keeps the two buttons mutually exclusive, updates the totals title,
            // then reloads with type 1.
            case R.id.inbound_table://国内游接待信息
                outboundTable.setSelected(false);
                inboundTable.setSelected(true);
                peopleTitle.setText("国内游接待游客总数");
                // The type field must change before initReceiveData, because the request reads it
                // when it is built.
                type = 1;
                ProgressUtils.showProgress();
                initReceiveData();
                break;
            case R.id.outbound_table://入境游接待信息
                outboundTable.setSelected(true);
                inboundTable.setSelected(false);
                peopleTitle.setText("入境游接待游客总数");
                type = 2;
                ProgressUtils.showProgress();
                initReceiveData();
                break;
            case R.id.start_time://开始时间
                // The picker opens on the current start string; the reload happens only after a
                // date is picked and accepted.
                isChooseStartTime = false;
                ChooseDateUtils.initTimePicker(this, sTime, new ChooseDateUtils.CallBackDate() {
                    @Override
                    public void callBackDate(Date date) {
                        // The new start is accepted unless compare(eTime, newStart) returns -1;
                        // when accepted, the date, string and label are updated together before
                        // reloading, and when rejected a toast asks for a time before the end.
                        if (ChooseDateUtils.compare(eTime, ChooseDateUtils.getTime(date)) != -1) {
                            sDate = date;
                            sTime = ChooseDateUtils.getTime(date);
                            startTime.setText(sTime);
                            ProgressUtils.showProgress();
                            initReceiveData();
                        } else {
                            ToastUtils.showShortCenter("请选择小于结束时间的时间");
                        }
                    }
                });
                break;
            case R.id.end_time://结束时间
                // The picker opens on the current end string and the reload waits for an accepted
                // date, as for the start time.
                isChooseEndTime = false;
                ChooseDateUtils.initTimePicker(this, eTime, new ChooseDateUtils.CallBackDate() {
                    @Override
                    public void callBackDate(Date date) {
                        // The new end is accepted unless compare(newEnd, sTime) returns -1, the
                        // same test as the start picker with the arguments in the matching order;
                        // when rejected a toast asks for a time after the start.
                        if (ChooseDateUtils.compare(ChooseDateUtils.getTime(date), sTime) != -1) {
                            eDate = date;
                            eTime = ChooseDateUtils.getTime(date);
                            endTime.setText(eTime);
                            // The flag is set only after a valid end date is accepted, just before
                            // the reload.
                            isChooseEndTime = true;
                            ProgressUtils.showProgress();
                            initReceiveData();
                        } else {
                            ToastUtils.showShortCenter("请选择大于开始时间的时间");
                        }
                    }
                });
                break;
        }
    }
}
