/*
 * Robolectric test of the More tab. It waits until Home has loaded its ten resource cards, then
 * switches to the fourth tab. There it checks the masked phone, the region and the scenic, hotel,
 * travel-agency and guide counts, then that each row and the header's settings control start their
 * own screen.
 */
package com.dravevel.android.emergency.more;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dravevel.android.emergency.AppHarness;
import com.dravevel.android.emergency.R;
import com.dravevel.android.emergency.TabMainActivity;
import com.dravevel.android.emergency.more.guide.GuideActivity;
import com.dravevel.android.emergency.more.hotel.HotelActivity;
import com.dravevel.android.emergency.more.scenic.ScenicActivity;
import com.dravevel.android.emergency.more.setting.SettingActivity;
import com.dravevel.android.emergency.more.travel.TravelActivity;
import com.dravevel.android.emergency.more.weather.WeatherActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.dravevel.android.emergency.AppHarness.click;
import static com.dravevel.android.emergency.AppHarness.idleUntil;
import static com.dravevel.android.emergency.AppHarness.shown;
import static com.dravevel.android.emergency.AppHarness.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoreFragmentTest {

    @After
    public void tearDown() {
        // Resets the harness so the logged-in user does not carry into later tests.
        AppHarness.reset();
    }

    @Test
    public void theMoreTabShowsTheUserAndHomesCountsAndOpensItsScreens() {
        TabMainActivity main = AppHarness.login();
        RecyclerView cards = main.findViewById(R.id.item_index_resource_list);
        // The counts are checked only after Home's ten resource cards have arrived.
        idleUntil("the home's resource counts", () -> cards.getAdapter().getItemCount() == 10);
        click(((ViewGroup) main.findViewById(R.id.tab_main_bar)).getChildAt(3));
        View root = shown(main, MoreFragment.class).getView();
        // The middle four digits of 13800000000 are masked, giving 138****0000.
        assertEquals("138****0000", text(root, R.id.more_tv_phone));
        assertEquals("达州市", text(root, R.id.more_tv_region));
        // Twelve scenic spots, the same total Home's scenic pie chart shows.
        assertEquals("12", text(root, R.id.more_tv_scenic));
        assertEquals("7", text(root, R.id.more_tv_hotel));
        assertEquals("4", text(root, R.id.more_tv_travel));
        assertEquals("6", text(root, R.id.more_tv_guide));

        assertOpens(root.findViewById(R.id.more_ll_scenic), ScenicActivity.class);
        assertOpens(root.findViewById(R.id.more_ll_hotel), HotelActivity.class);
        assertOpens(root.findViewById(R.id.more_ll_travel), TravelActivity.class);
        assertOpens(root.findViewById(R.id.more_ll_guide), GuideActivity.class);
        assertOpens(root.findViewById(R.id.more_ll_weather), WeatherActivity.class);
        // Settings is the More header's third child.
        assertOpens(((ViewGroup) root.findViewById(R.id.more_head)).getChildAt(2), SettingActivity.class);
    }

    private static void assertOpens(View row, Class<?> screen) {
        click(row);
        // Takes the next started intent off the queue, so each row is matched against the intent
        // its own click produced.
        assertEquals(screen.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }}
