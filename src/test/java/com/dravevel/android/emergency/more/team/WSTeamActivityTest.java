/*
 * Checks the team declaration dashboard. It covers today's summary cards and a today chart of
 * people and teams per type. It covers a 30-day month chart, first for all types and then for the
 * tapped type. It covers a reception ranking that switches with the type and with a date range
 * chosen through date-picker dialogs. pick drives a picker, marker reads a chart's marker after
 * selecting and drawing a bar, and people sums a chart's first data set to show when its data
 * changed.
 */
package com.dravevel.android.emergency.more.team;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dravevel.android.emergency.AppHarness;
import com.dravevel.android.emergency.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import static com.dravevel.android.emergency.AppHarness.idleUntil;
import static com.dravevel.android.emergency.AppHarness.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WSTeamActivityTest {

    @After
    public void tearDown() {
        AppHarness.reset();
    }

    @Test
    public void showsTodaysTeamsTheDeclarationChartsAndTheReceptionRanking() {
        AppHarness.login();
        WSTeamActivity team = Robolectric.buildActivity(WSTeamActivity.class).setup().get();
        RecyclerView today = team.findViewById(R.id.today_team_recycler);
        RecyclerView ranking = team.findViewById(R.id.team_recycler);
        BarChart todayChart = team.findViewById(R.id.today_team_public);
        BarChart monthChart = team.findViewById(R.id.month_team_public);
        // All four parts load separately, so the wait covers the cards, a two-row ranking, the
        // today chart and the month chart's all-type sum of 887.
        idleUntil("the team data", () -> today.getChildCount() > 0 && ranking.getChildCount() == 2
                && todayChart.getData() != null && people(monthChart) == 887);
        assertEquals("达州市", text(team, R.id.monitor_tv_region));
        View inbound = today.getChildAt(0);
        assertEquals("今日入境游情况", text(inbound, R.id.item_today_team_title));
        assertEquals("47", text(inbound, R.id.item_people_num));
        assertEquals("12", text(inbound, R.id.item_audit_people_num));
        assertEquals("35", text(inbound, R.id.item_no_audit_people_num));
        assertEquals("2", text(inbound, R.id.item_tour_num));

        // today's declarations per type (people, teams), all three type groups in view
        assertEquals(1f, todayChart.getViewPortHandler().getScaleX(), 0f);
        // Index 2 is the domestic group; data set 0 holds people and data set 1 holds teams.
        assertEquals(141f, todayChart.getData().getDataSetByIndex(0).getEntryForIndex(2).getY(), 0f);
        assertEquals(6f, todayChart.getData().getDataSetByIndex(1).getEntryForIndex(2).getY(), 0f);
        assertEquals("国内游\n申报人数：141\n申报团队数：6", marker(todayChart, 2));
        assertEquals(4f, monthChart.getViewPortHandler().getScaleX(), 0f);

        // the month chart: 30 days of every type, then of the tapped type
        assertEquals(30, monthChart.getData().getDataSetByIndex(0).getEntryCount());
        ((ViewGroup) team.findViewById(R.id.month_team_info)).getChildAt(1).performClick();
        idleUntil("the inbound declarations", () -> people(monthChart) == 132);
        String day = LocalDate.now().format(DateTimeFormatter.ofPattern("MM-dd"));
        // Index 29, the last of the 30 days, is today, and its 47 people and 2 teams match today's
        // inbound card.
        assertEquals(day + "\n申报人数：47\n申报团队数：2", marker(monthChart, 29));

        // the ranking: inbound today, then domestic, then domestic from five days ago
        assertEquals("47", text(team, R.id.people_num));
        assertEquals("达州市中国旅行社", text(ranking.getChildAt(0), R.id.item_table_title));
        assertEquals("35", text(ranking.getChildAt(0), R.id.item_table_people_num));
        // Tapping the table switches the ranking to domestic, whose total of 141 matches the
        // domestic bar in today's chart.
        team.findViewById(R.id.inbound_table).performClick();
        idleUntil("the domestic ranking", () -> text(team, R.id.people_num).equals("141"));
        assertEquals("国内游接待游客总数", text(team, R.id.people_title));
        assertEquals("6", text(team, R.id.tour_num));
        assertEquals("宣汉巴山旅行社", text(ranking.getChildAt(0), R.id.item_table_title));
        assertEquals("56", text(ranking.getChildAt(0), R.id.item_table_people_num));

        LocalDate start = LocalDate.now().minusDays(5);
        pick(team, R.id.start_time, start);
        assertEquals(start.toString(), text(team, R.id.start_time));
        idleUntil("the ranking since " + start, () -> text(team, R.id.people_num).equals("271"));
        // Ranks are padded to two digits.
        assertEquals("01", text(ranking.getChildAt(0), R.id.item_table_index));
        assertEquals("达州市中国旅行社", text(ranking.getChildAt(0), R.id.item_table_title));
        assertEquals("146", text(ranking.getChildAt(0), R.id.item_table_people_num));
        assertEquals("5", text(ranking.getChildAt(0), R.id.item_table_tour_num));

        // An end date before the start is refused with a toast, and the end field keeps today.
        pick(team, R.id.end_time, start.minusDays(1));
        assertEquals("请选择大于开始时间的时间", ShadowToast.getTextOfLatestToast());
        assertEquals(LocalDate.now().toString(), text(team, R.id.end_time));
    }

    /**
     * Opens the field's date dialog, sets the date and confirms it. DatePicker months start at 0,
     * so March (3) is set as 2. The looper is idled so the picked date is applied before the
     * caller asserts.
     */
    private static void pick(WSTeamActivity team, int field, LocalDate date) {
        team.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The marker's text once the bar of the chart's first set at index is selected and drawn. */
    private static String marker(BarChart chart, int index) {
        Entry bar = chart.getData().getDataSetByIndex(0).getEntryForIndex(index);
        // Only data set 0 is highlighted, so the marker describes that set's bar at the index.
        chart.highlightValues(new Highlight[]{new Highlight(bar.getX(), bar.getY(), 0)});
        // Drawing onto a bitmap of the chart's size makes the chart refresh its marker for the
        // highlight, so the marker's text can then be read as a view.
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)));
        return text((View) chart.getMarker(), R.id.marker_tv_content);
    }

    /**
     * Returns -1 while the chart has no data, so a wait on a sum stays false until the data
     * arrives; otherwise sums the first set's values cut to ints.
     */
    private static int people(BarChart chart) {
        if (chart.getData() == null) {
            return -1;
        }
        IBarDataSet set = chart.getData().getDataSetByIndex(0);
        int sum = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            sum += (int) set.getEntryForIndex(i).getY();
        }
        return sum;
    }
}
