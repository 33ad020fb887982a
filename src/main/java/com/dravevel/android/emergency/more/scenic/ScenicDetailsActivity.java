/*
 * Shows the detail screen for one scenic spot or venue. initView reads sid, scode and the venue
 * flag from the launching Intent, builds the video list, then requests the details. When venue is
 * true the venue endpoint is called with sid alone; otherwise the scenic endpoint gets sid and
 * scode. On success the data is stored in details, setDetails fills the panels, and only then does
 * getScenicWeather run with the region from details. The details field is shared with the click
 * handlers, which show a toast or do nothing while it is still null.
 */
package com.dravevel.android.emergency.more.scenic;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravevel.android.emergency.R;
import com.dravevel.android.emergency.common.LineChartUtils;
import com.dravevel.android.emergency.common.Utils;
import com.dravevel.android.emergency.helps_gdmap.MapNaviUtils;
import com.dravevel.android.emergency.http.RetrofitHelper;
import com.dravevel.android.emergency.index.entity.ScenerySevenEntity;
import com.dravevel.android.emergency.more.scenic.entity.SceneryDetailsEntity;
import com.dravevel.android.emergency.more.scenic.entity.SceneryListEntity;
import com.dravevel.android.emergency.video.VideoActivity;
import com.example.tomasyb.baselib.adapter.BaseQuickAdapter;
import com.example.tomasyb.baselib.adapter.BaseViewHolder;
import com.example.tomasyb.baselib.base.BaseActivity;
import com.example.tomasyb.baselib.net.common.DefaultObserver;
import com.example.tomasyb.baselib.net.common.ProgressUtils;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.ActivityUtils;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.PhoneUtils;
import com.example.tomasyb.baselib.util.TimeUtils;
import com.example.tomasyb.baselib.util.ToastUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.library.flowlayout.FlowLayoutManager;
import com.library.flowlayout.NestedRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 景区详情
 */
public class ScenicDetailsActivity extends BaseActivity {

    @BindView(R.id.scenic_details_iv_back)
    ImageView scenicDetailsIvBack;
    @BindView(R.id.scenic_details_tv_title)
    TextView scenicDetailsTvTitle;
    @BindView(R.id.scenic_details_tv_aqi)
    TextView scenicDetailsTvAqi;
    @BindView(R.id.scenic_details_tv_aqi_desc)
    TextView scenicDetailsTvAqiDesc;
    @BindView(R.id.scenic_details_ll_aqi)
    RelativeLayout scenicDetailsLlAqi;
    @BindView(R.id.scenic_details_weather_iv_1)
    ImageView scenicDetailsWeatherIv1;
    @BindView(R.id.scenic_details_weather_tv_desc_1)
    TextView scenicDetailsWeatherTvDesc1;
    @BindView(R.id.scenic_details_weather_tv_aqi_1)
    TextView scenicDetailsWeatherTvAqi1;
    @BindView(R.id.scenic_details_weather_tv_date_1)
    TextView scenicDetailsWeatherTvDate1;
    @BindView(R.id.scenic_details_weather_iv_2)
    ImageView scenicDetailsWeatherIv2;
    @BindView(R.id.scenic_details_weather_tv_desc_2)
    TextView scenicDetailsWeatherTvDesc2;
    @BindView(R.id.scenic_details_weather_tv_aqi_2)
    TextView scenicDetailsWeatherTvAqi2;
    @BindView(R.id.scenic_details_weather_tv_date_2)
    TextView scenicDetailsWeatherTvDate2;
    @BindView(R.id.scenic_details_weather_iv_3)
    ImageView scenicDetailsWeatherIv3;
    @BindView(R.id.scenic_details_weather_tv_desc_3)
    TextView scenicDetailsWeatherTvDesc3;
    @BindView(R.id.scenic_details_weather_tv_aqi_3)
    TextView scenicDetailsWeatherTvAqi3;
    @BindView(R.id.scenic_details_weather_tv_date_3)
    TextView scenicDetailsWeatherTvDate3;
    @BindView(R.id.scenic_details_tv_time)
    TextView scenicDetailsTvTime;
    @BindView(R.id.scenic_details_tv_num)
    TextView scenicDetailsTvNum;
    @BindView(R.id.scenic_details_tv_real_time)
    TextView scenicDetailsTvRealTime;
    @BindView(R.id.scenic_details_people_line)
    LineChart scenicDetailsPeopleLine;
    @BindView(R.id.scenic_details_history_line)
    LineChart scenicDetailsHistoryLine;
    @BindView(R.id.emergency_contact_name)
    TextView emergencyContactName;
    @BindView(R.id.emergency_contact_phone)
    TextView emergencyContactPhone;
    @BindView(R.id.emergency_contact_address)
    TextView emergencyContactAddress;
    @BindView(R.id.emergency_contact_image)
    ImageView emergencyContactImage;
    @BindView(R.id.scenic_details_people_progress)
    ProgressBar scenicDetailsPeopleProgress;
    @BindView(R.id.scenic_details_people)
    TextView scenicDetailsPeople;
    @BindView(R.id.scenic_details_park_progress)
    ProgressBar scenicDetailsParkProgress;
    @BindView(R.id.scenic_details_park)
    TextView scenicDetailsPark;
    @BindView(R.id.scenic_details_video_num)
    TextView scenicDetailsVideoNum;
    @BindView(R.id.scenic_details_video_num_abnormal)
    TextView scenicDetailsVideoNumAbnormal;
    @BindView(R.id.scenic_details_weather)
    LinearLayout scenicDetailsWeather;
    @BindView(R.id.scenic_details_weather_week)
    LinearLayout scenicDetailsWeatherWeek;
    @BindView(R.id.scenic_details_recyclerView)
    NestedRecyclerView scenicDetailsRecyclerView;
    @BindView(R.id.scenic_details_ll)
    LinearLayout scenicDetailsLl;
    @BindView(R.id.scenic_details_history_time)
    TextView scenicDetailsHistoryTime;
    @BindView(R.id.scenic_details_history_line_1)
    TextView scenicDetailsHistoryLine1;
    @BindView(R.id.scenic_details_history_line_2)
    TextView scenicDetailsHistoryLine2;
    @BindView(R.id.scenic_details_history_img_1)
    TextView scenicDetailsHistoryImg1;
    @BindView(R.id.scenic_details_history_img_2)
    TextView scenicDetailsHistoryImg2;

    /**
     * Replaced in initView by the Intent extras; getStringExtra returns null when an extra is
     * absent, so these empty defaults do not survive a missing extra.
     */
    private String sid = "";
    private String scode = "";
    /**
     * Chooses which details endpoint getScenicDetails calls; getBooleanExtra makes it false when
     * the Intent carries no venue extra.
     */
    private boolean venue; //场馆详情（场馆监测打开）
    /**
     * Null until the first successful details response; setDetails and the phone and address click
     * handlers read it.
     */
    private SceneryDetailsEntity details;
    /**
     * Backing list handed to videoAdapter. setDetails clears and refills this same instance and
     * then notifies the adapter, so it is updated in place rather than reassigned.
     */
    private List<SceneryListEntity.VideosBean> videoList = new ArrayList<>();
    private BaseQuickAdapter videoAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scenic_details;
    }

    /**
     * Left empty because this screen creates no presenter.
     */
    @Override
    public void initPresenter() {

    }

    /**
     * Order matters: the adapter is built before getScenicDetails because setDetails calls
     * videoAdapter.notifyDataSetChanged once the response arrives.
     */
    @Override
    public void initView() {
        sid = getIntent().getStringExtra("sid");
        scode = getIntent().getStringExtra("scode");
        venue = getIntent().getBooleanExtra("venue", false);
        setVideoAdapter();
        getScenicDetails();
    }

    /**
     * Lays the video names out with FlowLayoutManager, and turns off its vertical scrolling so the
     * list does not scroll on its own.
     */
    public void setVideoAdapter() {
        scenicDetailsRecyclerView.setLayoutManager(new FlowLayoutManager() {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Each row shows one video name. isPlay equal to 1 gets the shape_bg_line_gray_10
        // background and opens playback on tap. Any other value, including 0, gets
        // shape_bg_gray_20 and a toast instead.
        videoAdapter = new BaseQuickAdapter<SceneryListEntity.VideosBean, BaseViewHolder>(R.layout.item_scenic_details_video, videoList) {
            @Override
            protected void convert(BaseViewHolder helper, final SceneryListEntity.VideosBean item) {
                helper.setText(R.id.item_scenic_details_video_name, item.getName());
                if (item.getIsPlay() == 1) {
                    helper.getView(R.id.item_scenic_details_video_name).setBackground(getResources().getDrawable(R.drawable.shape_bg_line_gray_10));
                } else {
                    helper.getView(R.id.item_scenic_details_video_name).setBackground(getResources().getDrawable(R.drawable.shape_bg_gray_20));
                }
                // The listener is rebound on every convert call, so a recycled view acts on the
                // item it currently shows.
                helper.setOnClickListener(R.id.item_scenic_details_video_name, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getIsPlay() == 1) {
                            // Passes the feed address to VideoActivity under the extra key url.
                            Intent intent = new Intent(ScenicDetailsActivity.this, VideoActivity.class);
                            intent.putExtra("url", item.getUrl());
                            ActivityUtils.startActivity(intent);
                        } else {
                            ToastUtils.showShortCenter("视频异常，请稍后重试");
                        }
                    }
                });
            }
        };
        scenicDetailsRecyclerView.setAdapter(videoAdapter);
    }

    /**
     * The request is subscribed on the io scheduler and its result is delivered on the main
     * thread, so onSuccess can touch views. The subscription is passed to addDisposable as soon as
     * it starts, and applyProgressBar shows the progress indicator that onFinish dismisses again.
     */
    public void getScenicDetails() { //获取景区或场馆详情
        (venue ? RetrofitHelper.getApiService().getVenuesDetails(sid) : RetrofitHelper.getApiService().getScenicDetails(sid, scode))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .compose(ProgressUtils.applyProgressBar(this, true))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<SceneryDetailsEntity>() {
            @Override
            public void onSuccess(BaseResponse<SceneryDetailsEntity> response) {
                // Both a zero code and non-empty data are required. Otherwise the server message
                // is shown, details keeps its old value, and weather is not requested.
                if (response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getData())) {
                    details = response.getData();
                    // The server response time is formatted only to the hour, so a response at
                    // 14:35 shows the day followed by 14 and the hour suffix, with the minutes
                    // dropped.
                    scenicDetailsTvTime.setText("数据更新：" + TimeUtils.getDateLongToString(response.getResponseTime(), "yyyy-MM-dd HH") + "时");
                    // setDetails reads the details field, so it must run after the assignment
                    // above.
                    setDetails();
                    getScenicWeather(details.getRegion());
                } else {
                    ToastUtils.showShortCenter(response.getMessage());
                }
            }

            // Closes the progress indicator opened by applyProgressBar when the observer finishes,
            // in addition to the superclass handling.
            @Override
            public void onFinish() {
                super.onFinish();
                ProgressUtils.dismissProgress();
            }
        });
    }

    /**
     * Fills every panel from details and expects it to be non-null. It is called only from
     * onSuccess, right after details is assigned.
     */
    public void setDetails() {
        scenicDetailsTvTitle.setText(details.getName());
        // Appending "" turns the int into a String so that setText(CharSequence) is used; a bare
        // int would call setText(int) and be looked up as a string resource id.
        scenicDetailsTvNum.setText(details.getReceptionTotal() + "");
        scenicDetailsTvRealTime.setText(details.getRtNum() + "");
        //今日客流、历史客流
        LineChartUtils.initLineChart(scenicDetailsPeopleLine, this, details.getHourList());
        List<ScenerySevenEntity> dayList = details.getDayList();
        LineChartUtils.initLineChart(scenicDetailsHistoryLine, this, dayList);
        // The summary needs at least one day, which also keeps the average below from dividing by
        // zero.
        if (ObjectUtils.isNotEmpty(dayList) && dayList.size() > 0) {
            // max starts at 0, so negative counts never lower it. With counts 120, 300 and 90 the
            // loop ends with max 300 and total 510.
            int max = 0;
            int total = 0;
            for (ScenerySevenEntity day : dayList) {
                max = Math.max(max, day.getNum());
                total += day.getNum();
            }
            // The range text joins the first entry's time to the last entry's time in list order.
            scenicDetailsHistoryTime.setText(dayList.get(0).getTime() + " 至 " + dayList.get(dayList.size() - 1).getTime());
            scenicDetailsHistoryLine1.setText("最高" + max + "人");
            // Integer division truncates the average: a total of 510 over 3 days shows 170, and
            // 511 would also show 170.
            scenicDetailsHistoryLine2.setText("日均" + total / dayList.size() + "人");
        }
        //应急联系人
        emergencyContactName.setText(details.getContact());
        emergencyContactPhone.setText(details.getPhone());
        emergencyContactAddress.setText(details.getAddress());
        //承载量、停车场
        scenicDetailsPeopleProgress.setMax(details.getMaxLoad());
        scenicDetailsPeopleProgress.setProgress(details.getRtNum());
        scenicDetailsPeople.setText("实时" + details.getRtNum() + "人 / 最大承载" + details.getMaxLoad() + "人");
        // The parking bar follows the same order of max first, then progress.
        scenicDetailsParkProgress.setMax(details.getParkTotal());
        scenicDetailsParkProgress.setProgress(details.getParkNum());
        scenicDetailsPark.setText("已停" + details.getParkNum() + "辆 / 车位" + details.getParkTotal() + "个");
        //视频监控
        scenicDetailsVideoNum.setText(details.getVideoNum() + "个视频监控");
        scenicDetailsVideoNumAbnormal.setText(details.getVideoErrorNum() + "个异常");
        // Clearing first keeps a repeated load from leaving old feeds behind. When videos is null
        // or empty the list stays empty and the RecyclerView is hidden.
        videoList.clear();
        if (ObjectUtils.isNotEmpty(details.getVideos())) {
            videoList.addAll(details.getVideos());
        }
        scenicDetailsRecyclerView.setVisibility(videoList.size() > 0 ? View.VISIBLE : View.GONE);
        // Makes the adapter redraw from the refilled videoList.
        videoAdapter.notifyDataSetChanged();
    }

    /**
     * region is sent as both request parameters, and the raw body is parsed by hand with org.json
     * rather than through a converter.
     */
    public void getScenicWeather(String region) { //获取景区所在区县的天气
        RetrofitHelper.getApiServiceWeather().getScenicWeather(region, region).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    // optInt returns -1 when code is missing, so a body without a code hides the
                    // weather panel just as a non-zero code does.
                    if (json.optInt("code", -1) != 0) {
                        scenicDetailsWeather.setVisibility(View.GONE);
                        return;
                    }
                    // getJSONObject and getJSONArray throw JSONException when data or days is
                    // missing, and the catch then hides the panel again even though it was just
                    // made visible.
                    JSONObject data = json.getJSONObject("data");
                    scenicDetailsWeather.setVisibility(View.VISIBLE);
                    scenicDetailsTvAqi.setText(data.optString("aqi"));
                    scenicDetailsTvAqiDesc.setText(data.optString("aqiDesc"));
                    JSONArray days = data.getJSONArray("days");
                    // The three forecast slots are parallel arrays, so slot i takes days[i]. The
                    // loop stops after 3 entries or at the end of days, so with 2 days the third
                    // slot keeps whatever text it already had.
                    TextView[] dates = {scenicDetailsWeatherTvDate1, scenicDetailsWeatherTvDate2, scenicDetailsWeatherTvDate3};
                    TextView[] descs = {scenicDetailsWeatherTvDesc1, scenicDetailsWeatherTvDesc2, scenicDetailsWeatherTvDesc3};
                    TextView[] aqis = {scenicDetailsWeatherTvAqi1, scenicDetailsWeatherTvAqi2, scenicDetailsWeatherTvAqi3};
                    for (int i = 0; i < 3 && i < days.length(); i++) {
                        JSONObject day = days.getJSONObject(i);
                        dates[i].setText(day.optString("date"));
                        descs[i].setText(day.optString("weather") + " " + day.optString("temp"));
                        aqis[i].setText("AQI " + day.optString("aqi"));
                    }
                } catch (IOException | JSONException e) {
                    // A failure to read the body or to parse the JSON hides the weather panel
                    // instead of crashing the screen.
                    scenicDetailsWeather.setVisibility(View.GONE);
                }
            }

            // A failed weather request hides only the weather panel; the details already shown
            // stay as they are.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                scenicDetailsWeather.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Back finishes the activity. The phone and address targets both need details to be loaded
     * first.
     */
    @OnClick({R.id.scenic_details_iv_back, R.id.emergency_contact_phone, R.id.emergency_contact_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.scenic_details_iv_back:
                finish();
                break;
            case R.id.emergency_contact_phone:
                // A call is offered only when details and its phone are non-empty, and dial runs
                // only from the confirm callback of the notice window.
                if (ObjectUtils.isNotEmpty(details) && ObjectUtils.isNotEmpty(details.getPhone())) {
                    Utils.ShowNoticeWindow(this, emergencyContactPhone, "温馨提示", "是否确认拨打" + details.getPhone() + "?", "取消", "确定", new Utils.NoticeWindowDataBack() {
                        @Override
                        public void noticeWindowDataBack() { //拨号
                            PhoneUtils.dial(details.getPhone());
                        }
                    });
                } else {
                    ToastUtils.showShortCenter("暂无联系电话");
                }
                break;
            case R.id.emergency_contact_address:
                // Navigation passes the stored lat, lng and address as they are; before details
                // loads, a tap does nothing.
                if (ObjectUtils.isNotEmpty(details)) {
                    MapNaviUtils.GoMapNavi(this, details.getLat(), details.getLng(), details.getAddress());
                }
                break;
            default:
                break;
        }
    }
}
