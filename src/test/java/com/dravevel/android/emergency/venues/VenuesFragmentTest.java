/*
 * Hosts the venues fragment for a user whose region is 四川省 and waits for the list of 5 venues and
 * both charts. It checks the live-visitor bar chart's first bar, axis label and marker, and the
 * 7-day line's first and last points. It then opens a venue's details and checks they match its
 * row. AppHarness is reset after the test.
 */
package com.dravevel.android.emergency.venues;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ViewAnimator;

import com.dravevel.android.emergency.AppHarness;
import com.dravevel.android.emergency.R;
import com.dravevel.android.emergency.more.ListScreens;
import com.dravevel.android.emergency.more.scenic.ScenicDetailsActivity;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.highlight.Highlight;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dravevel.android.emergency.AppHarness.idleUntil;
import static com.dravevel.android.emergency.AppHarness.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class VenuesFragmentTest {

    @After
    public void tearDown() {
        AppHarness.reset();
    }

    @Test
    public void chartsTheRegionsVenuesAboveTheirListAndOpensAVenuesDetails() {
        AppHarness.login("13700000002", "sc123456");
        View root = AppHarness.host(new VenuesFragment()).getView();
        RecyclerView list = root.findViewById(R.id.venues_recycler);
        // The bar chart is looked up and null-checked before the cast, and its data is awaited,
        // since the charts fill separately from the list.
        idleUntil("the venues and their charts", () -> list.getAdapter().getItemCount() == 5
                && root.findViewById(R.id.venues_day_chart) != null
                && ((BarChart) root.findViewById(R.id.venues_day_chart)).getData() != null
                && ((LineChart) root.findViewById(R.id.venues_seven_chart)).getData() != null);
        BarChart live = root.findViewById(R.id.venues_day_chart);
        LineChart seven = root.findViewById(R.id.venues_seven_chart);
        assertEquals("四川省", text(root, R.id.venues_tv_region));

        // live visitors, busiest first, each bar named and marked; the 7 days end with today's total
        assertEquals(0, ((ViewAnimator) root.findViewById(R.id.venues_day_animator)).getDisplayedChild());
        assertEquals(4, live.getData().getEntryCount());
        assertEquals(1094f, live.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0f);
        // The x-axis formatter turns bar index 0 into that venue's name.
        assertEquals("达州市全民健身中心", live.getXAxis().getValueFormatter().getFormattedValue(0f, live.getXAxis()));
        // refreshContent is called on the marker directly with the first entry, so no drawing is
        // needed to read its text.
        live.getMarker().refreshContent(live.getData().getDataSetByIndex(0).getEntryForIndex(0), new Highlight(0f, 1094f, 0));
        assertEquals("达州市全民健身中心\n接待人数：1094", text((View) live.getMarker(), R.id.marker_tv_content));
        assertEquals(0, ((ViewAnimator) root.findViewById(R.id.venues_seven_animator)).getDisplayedChild());
        assertEquals(7, seven.getData().getEntryCount());
        assertEquals(8285f, seven.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0f);
        // The seven days run from 8285 visitors on the first day to 9968 on the last.
        assertEquals(9968f, seven.getData().getDataSetByIndex(0).getEntryForIndex(6).getY(), 0f);

        // Row 1 is the venue with 927 live visitors; tapping it opens ScenicDetailsActivity for
        // that venue.
        View first = ListScreens.row(list, 1);
        assertEquals("达州市体育中心", text(first, R.id.item_venues_name));
        assertEquals("927", text(first, R.id.item_venues_rt_num));
        first.performClick();
        ScenicDetailsActivity details = AppHarness.next(ScenicDetailsActivity.class);
        idleUntil("the venue's details", () -> text(details, R.id.scenic_details_tv_title).equals("达州市体育中心"));
        // The details show the venue's 2728 and the same 927 live figure as its row.
        assertEquals("2728 927", text(details, R.id.scenic_details_tv_num) + " " + text(details, R.id.scenic_details_tv_real_time));
    }
}
