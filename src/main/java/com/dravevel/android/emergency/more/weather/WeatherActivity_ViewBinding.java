package com.dravevel.android.emergency.more.weather;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravevel.android.emergency.R;
import com.example.tomasyb.baselib.widget.HeadView;

public class WeatherActivity_ViewBinding implements Unbinder {
  private WeatherActivity target;

  @UiThread
  public WeatherActivity_ViewBinding(WeatherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeatherActivity_ViewBinding(WeatherActivity target, View source) {
    this.target = target;

    target.weatherHead = Utils.findRequiredViewAsType(source, R.id.weather_head, "field 'weatherHead'", HeadView.class);
    target.weatherCity = Utils.findRequiredViewAsType(source, R.id.weather_city, "field 'weatherCity'", TextView.class);
    target.weatherTemp = Utils.findRequiredViewAsType(source, R.id.weather_temp, "field 'weatherTemp'", TextView.class);
    target.weatherWeather = Utils.findRequiredViewAsType(source, R.id.weather_weather, "field 'weatherWeather'", TextView.class);
    target.weatherWind = Utils.findRequiredViewAsType(source, R.id.weather_wind, "field 'weatherWind'", TextView.class);
    target.weatherHumidity = Utils.findRequiredViewAsType(source, R.id.weather_humidity, "field 'weatherHumidity'", TextView.class);
    target.weatherAqi = Utils.findRequiredViewAsType(source, R.id.weather_aqi, "field 'weatherAqi'", TextView.class);
    target.weatherRecycler = Utils.findRequiredViewAsType(source, R.id.weather_recycler, "field 'weatherRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.weatherHead = null;
    target.weatherCity = null;
    target.weatherTemp = null;
    target.weatherWeather = null;
    target.weatherWind = null;
    target.weatherHumidity = null;
    target.weatherAqi = null;
    target.weatherRecycler = null;
  }
}
