package com.dravevel.android.emergency.more.weather;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.dravevel.android.emergency.R;
import com.dravevel.android.emergency.http.RetrofitHelper;
import com.example.tomasyb.baselib.adapter.BaseQuickAdapter;
import com.example.tomasyb.baselib.adapter.BaseViewHolder;
import com.example.tomasyb.baselib.base.BaseActivity;
import com.example.tomasyb.baselib.util.SPUtils;
import com.example.tomasyb.baselib.util.ToastUtils;
import com.example.tomasyb.baselib.widget.HeadView;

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
 * 天气
 */
public class WeatherActivity extends BaseActivity {

    @BindView(R.id.weather_head)
    HeadView weatherHead;
    @BindView(R.id.weather_city)
    TextView weatherCity;
    @BindView(R.id.weather_temp)
    TextView weatherTemp;
    @BindView(R.id.weather_weather)
    TextView weatherWeather;
    @BindView(R.id.weather_wind)
    TextView weatherWind;
    @BindView(R.id.weather_humidity)
    TextView weatherHumidity;
    @BindView(R.id.weather_aqi)
    TextView weatherAqi;
    @BindView(R.id.weather_recycler)
    RecyclerView weatherRecycler;

    private List<JSONObject> dayList = new ArrayList<>();
    private BaseQuickAdapter dayAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_weather;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        weatherHead.setTitle("天气");
        setDayAdapter();
        String region = SPUtils.getInstance().getString("region_selected");
        if (region.isEmpty()) {
            region = SPUtils.getInstance().getString("region");
        }
        getWeather(region);
    }

    public void setDayAdapter() {
        weatherRecycler.setLayoutManager(new LinearLayoutManager(this));
        dayAdapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_weather_list, dayList) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                helper.setText(R.id.item_weather_date, item.optString("date"));
                helper.setText(R.id.item_weather_weather, item.optString("weather"));
                helper.setText(R.id.item_weather_temp, item.optString("temp"));
                helper.setText(R.id.item_weather_aqi, "AQI " + item.optString("aqi"));
            }
        };
        weatherRecycler.setAdapter(dayAdapter);
    }

    public void getWeather(String code) { //获取区域天气
        RetrofitHelper.getApiServiceWeather().getWeatherListNew(code).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    if (json.optInt("code", -1) != 0) {
                        ToastUtils.showShortCenter(json.optString("message"));
                        return;
                    }
                    JSONObject data = json.getJSONObject("data");
                    weatherCity.setText(data.optString("city"));
                    weatherTemp.setText(data.optString("temp") + "℃");
                    weatherWeather.setText(data.optString("weather"));
                    weatherWind.setText(data.optString("wind"));
                    weatherHumidity.setText("湿度 " + data.optString("humidity") + "%");
                    weatherAqi.setText("AQI " + data.optString("aqi") + " " + data.optString("aqiDesc"));
                    JSONArray days = data.getJSONArray("days");
                    dayList.clear();
                    for (int i = 0; i < days.length(); i++) {
                        dayList.add(days.getJSONObject(i));
                    }
                    dayAdapter.notifyDataSetChanged();
                } catch (IOException | JSONException e) {
                    ToastUtils.showShortCenter("天气数据获取失败");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ToastUtils.showShortCenter("天气数据获取失败");
            }
        });
    }
}
