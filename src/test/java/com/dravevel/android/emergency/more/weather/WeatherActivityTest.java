/*
 * Opens the weather screen from the More tab's weather row after login. It waits for the
 * asynchronous answer, then checks the user's city, the current conditions and the rows for the
 * coming days. AppHarness is reset after the test.
 */
package com.dravevel.android.emergency.more.weather;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dravevel.android.emergency.AppHarness;
import com.dravevel.android.emergency.R;
import com.dravevel.android.emergency.TabMainActivity;
import com.dravevel.android.emergency.TabMainActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WeatherActivityTest {

    @After
    public void tearDown() {
        AppHarness.reset();
    }

    @Test
    public void theWeatherRowShowsTheUsersRegionWeatherAndItsComingDays() {
        TabMainActivity main = AppHarness.login();
        View more = TabMainActivityTest.tap(main, 3).getView();
        more.findViewById(R.id.more_ll_weather).performClick();
        // The click starts the weather activity, so the looper is idled before AppHarness.next
        // looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        WeatherActivity weather = AppHarness.next(WeatherActivity.class);

        // The city stays empty until the answer is bound, so a non-empty city marks the point at
        // which the other fields can be read.
        AppHarness.idleUntil("the weather", () -> !AppHarness.text(weather, R.id.weather_city).isEmpty());
        assertEquals("达州市", AppHarness.text(weather, R.id.weather_city));
        assertEquals("8℃", AppHarness.text(weather, R.id.weather_temp));
        assertEquals("多云", AppHarness.text(weather, R.id.weather_weather));
        assertEquals("东北风2级", AppHarness.text(weather, R.id.weather_wind));
        assertEquals("湿度 70%", AppHarness.text(weather, R.id.weather_humidity));
        assertEquals("AQI 56 良", AppHarness.text(weather, R.id.weather_aqi));

        RecyclerView days = weather.findViewById(R.id.weather_recycler);
        // Three day rows are shown; child 1 is the second of them.
        assertEquals(3, days.getChildCount());
        assertEquals("晴", AppHarness.text(days.getChildAt(1), R.id.item_weather_weather));
        assertEquals("2~12℃", AppHarness.text(days.getChildAt(1), R.id.item_weather_temp));
        assertEquals("AQI 64", AppHarness.text(days.getChildAt(1), R.id.item_weather_aqi));
    }
}
