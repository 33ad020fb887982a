/*
 * Checks the dining list screen reached from its home card: a keyword search cleared again by the
 * search icon, level highlighting after a region change, and the no data path when the region
 * count fails. That last path reuses HotelActivityTest.countFails, which works here because this
 * screen uses the same hotel level, list and swipe ids.
 */
package com.dravevel.android.emergency.more.dining;

import android.support.v7.widget.RecyclerView;

import com.dravevel.android.emergency.R;
import com.dravevel.android.emergency.more.ListScreens;
import com.dravevel.android.emergency.more.hotel.HotelActivityTest;

import org.junit.Test;

import static com.dravevel.android.emergency.AppHarness.idleUntil;
import static com.dravevel.android.emergency.AppHarness.text;
import static org.junit.Assert.assertEquals;

public class DiningActivityTest extends ListScreens {

    @Test
    public void theDiningPlacesSearchByKeywordAndTheIconClearsIt() {
        DiningActivity dining = fromHome(DiningActivity.class, DINING);
        RecyclerView list = loaded(dining, R.id.hotel_level_recycler, R.id.hotel_recycler, 4, "*全部 4家, 中餐 2家, 火锅 1家, 小吃 1家",
                "达州灯影牛肉老店 0818-3640319 四川省达州市通川区朝阳中路", R.id.item_dining_name, R.id.item_dining_phone, R.id.item_dining_address);
        // Only one of the four places matches the keyword; tapping the search icon must empty the
        // input and list all four again.
        search(dining, "火锅");
        rows(list, 1);
        assertEquals("通川老火锅", text(row(list, 0), R.id.item_dining_name));
        dining.findViewById(R.id.search_iv).performClick();
        assertEquals("", text(dining, R.id.search_et_input));
        rows(list, 4);
    }

    @Test
    public void aLevelTappedAfterARegionChangeIsTheOnlyOneHighlighted() {
        DiningActivity dining = fromHome(DiningActivity.class, DINING);
        RecyclerView levels = dining.findViewById(R.id.hotel_level_recycler);
        RecyclerView list = dining.findViewById(R.id.hotel_recycler);
        rows(list, 4);
        // A level is picked before the region changes, and the same index is tapped again in the
        // new region's levels; only that level may then carry the asterisk, and 中餐 stays listed
        // with 0 places.
        row(levels, 2).performClick();
        rows(list, 1);
        pickRegion(dining, R.id.popup_region_dist, 0);
        idleUntil("the region's levels", () -> text(dining, R.id.search_tv_region).equals("通川区")
                && levels(levels).startsWith("*全部"));
        row(levels, 2).performClick();
        assertEquals("全部 2家, 中餐 0家, *火锅 1家, 小吃 1家", levels(levels));
    }

    @Test
    public void aRegionWhoseCountFailsShowsNoDataAndARefreshEnds() {
        DiningActivity dining = fromHome(DiningActivity.class, DINING);
        rows(dining.findViewById(R.id.hotel_recycler), 4);
        HotelActivityTest.countFails(dining);
    }
}
