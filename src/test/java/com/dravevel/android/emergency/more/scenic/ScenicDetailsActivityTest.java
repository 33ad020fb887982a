/*
 * Drives the scenic-spot details screen end to end under Robolectric: it logs in, starts the
 * activity with the extras a list row passes, waits for the spot and weather answers, then checks
 * each group of views against the served data. After those checks it taps the contact phone, the
 * address and the back button. The checks cover the dial confirmation, the missing-map toast, the
 * map intent once a map app is registered, and that the activity finishes. The tap, confirm,
 * started, mapApp, texts and row helpers come from ListScreens.
 */
package com.dravevel.android.emergency.more.scenic;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;

import com.dravevel.android.emergency.AppHarness;
import com.dravevel.android.emergency.R;
import com.dravevel.android.emergency.more.ListScreens;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import static com.dravevel.android.emergency.AppHarness.idleUntil;
import static com.dravevel.android.emergency.AppHarness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScenicDetailsActivityTest extends ListScreens {

    @Test
    public void theDetailsShowTheSpotAndItsWeatherAndHandPhoneAndAddressOn() {
        AppHarness.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScenicDetailsActivity.class)
                .putExtra("sid", "j001").putExtra("scode", "JQ511722001"); // as the list rows build it
        ScenicDetailsActivity details = Robolectric.buildActivity(ScenicDetailsActivity.class, intent).setup().get();
        // The title is awaited first because the spot's answer arrives asynchronously; asserting
        // straight after setup would read empty views.
        idleUntil("the spot", () -> text(details, R.id.scenic_details_tv_title).equals("巴山大峡谷"));
        // the weather's answer fills the views on Retrofit's thread here (no Android platform): wait for the last one
        idleUntil("the weather", () -> text(details, R.id.scenic_details_weather_tv_aqi_3).equals("AQI 45"));
        // The history caption spans seven days counting today, so the start is six days back: with
        // today 03-10 the start is 03-04, giving the seven history entries checked below.
        String today = LocalDate.now().format(DateTimeFormatter.ofPattern("MM-dd"));
        String week = LocalDate.now().minusDays(6).format(DateTimeFormatter.ofPattern("MM-dd"));
        // Several views are compared as one space-separated string in the order of the ids, so one
        // failure shows every value at once.
        assertEquals("38 优 " + today + " 晴 1~10℃ AQI 38 多云 2~9℃ AQI 45", texts(details, R.id.scenic_details_tv_aqi, R.id.scenic_details_tv_aqi_desc,
                R.id.scenic_details_weather_tv_date_1, R.id.scenic_details_weather_tv_desc_1, R.id.scenic_details_weather_tv_aqi_1,
                R.id.scenic_details_weather_tv_desc_3, R.id.scenic_details_weather_tv_aqi_3));
        assertTrue(text(details, R.id.scenic_details_tv_time).startsWith("数据更新："));
        assertEquals("12842 3584 朱磊 13540510451 四川省达州市宣汉县渡口土家族乡", texts(details, R.id.scenic_details_tv_num,
                R.id.scenic_details_tv_real_time, R.id.emergency_contact_name, R.id.emergency_contact_phone, R.id.emergency_contact_address));
        // The people line holds 10 points and the history line holds 7, one per day from the start
        // date to today.
        assertEquals(10, ((LineChart) details.findViewById(R.id.scenic_details_people_line)).getData().getEntryCount());
        LineChart history = details.findViewById(R.id.scenic_details_history_line);
        assertEquals(7, history.getData().getEntryCount());
        assertEquals(15270f, history.getData().getYMax(), 0f);
        // The caption repeats the range, the history maximum (15270, the same as the chart's YMax)
        // and the daily mean.
        assertEquals(week + " 至 " + today + " 最高15270人 日均12815人", texts(details, R.id.scenic_details_history_time,
                R.id.scenic_details_history_line_1, R.id.scenic_details_history_line_2));
        ProgressBar people = details.findViewById(R.id.scenic_details_people_progress);
        ProgressBar park = details.findViewById(R.id.scenic_details_park_progress);
        // Each progress bar's progress and max match the figures in the captions on the next line:
        // 3584 of 24300 people and 268 of 300 parking spaces.
        assertEquals("3584/24300 268/300", people.getProgress() + "/" + people.getMax() + " " + park.getProgress() + "/" + park.getMax());
        assertEquals("实时3584人 / 最大承载24300人 已停268辆 / 车位300个 4个视频监控 1个异常", texts(details, R.id.scenic_details_people,
                R.id.scenic_details_park, R.id.scenic_details_video_num, R.id.scenic_details_video_num_abnormal));
        RecyclerView videos = details.findViewById(R.id.scenic_details_recyclerView);
        assertEquals(4, videos.getAdapter().getItemCount());
        // row(videos, 2) is the third of the four video rows.
        assertEquals("巴山大峡谷停车场", text(row(videos, 2), R.id.item_scenic_details_video_name));

        // The phone tap asks for confirmation first, and only then starts a dial intent, which
        // opens the dialer rather than placing a call.
        tap(details.findViewById(R.id.emergency_contact_phone));
        assertEquals("是否确认拨打13540510451?", confirm());
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL + " tel:13540510451", dial.getAction() + " " + dial.getDataString());

        // With no map app registered the address tap only shows a toast; mapApp then registers one
        // for these coordinates, and the second tap starts an intent carrying the coordinates with
        // the address as q.
        tap(details.findViewById(R.id.emergency_contact_address));
        assertEquals("未安装地图应用", ShadowToast.getTextOfLatestToast());
        mapApp("31.410726", "107.685028", "四川省达州市宣汉县渡口土家族乡");
        tap(details.findViewById(R.id.emergency_contact_address));
        assertEquals("31.410726,107.685028?q=四川省达州市宣汉县渡口土家族乡", started().getData().getSchemeSpecificPart());

        // The back arrow finishes the activity instead of starting another screen.
        tap(details.findViewById(R.id.scenic_details_iv_back));
        assertTrue(details.isFinishing());
    }
}
