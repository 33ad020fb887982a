/*
 * Checks the shopping list, which shares the hotel screen's list and level ids. ListScreens
 * helpers open it from home, wait for the rows and level counts, and pick a region. The
 * failing-count path is checked by HotelActivityTest.countFails.
 */
package com.dravevel.android.emergency.more.shopping;

import android.support.v7.widget.RecyclerView;

import com.dravevel.android.emergency.R;
import com.dravevel.android.emergency.more.ListScreens;
import com.dravevel.android.emergency.more.hotel.HotelActivityTest;

import org.junit.Test;

import static com.dravevel.android.emergency.AppHarness.text;
import static org.junit.Assert.assertEquals;

public class ShoppingActivityTest extends ListScreens {

    @Test
    public void theShopsFollowThePickedRegion() {
        ShoppingActivity shops = fromHome(ShoppingActivity.class, SHOPPING);
        // loaded waits for the 4 shops, then checks the level summary and the first row's name,
        // phone and address.
        RecyclerView list = loaded(shops, R.id.hotel_level_recycler, R.id.hotel_recycler, 4, "*全部 4家, 商场 1家, 步行街 1家, 特产店 2家",
                "达州万达广场 0818-4066804 四川省达州市达川区长田路", R.id.item_dining_name, R.id.item_dining_phone, R.id.item_dining_address);
        // The city at index 1 has a single shop, so every level count is recomputed: 0 + 0 + 1 =
        // 1, matching the total.
        pickRegion(shops, R.id.popup_region_city, 1);
        assertEquals("眉山市", text(shops, R.id.search_tv_region));
        rows(list, 1);
        assertEquals("*全部 1家, 商场 0家, 步行街 0家, 特产店 1家", levels(shops.findViewById(R.id.hotel_level_recycler)));
        assertEquals("洪雅特产馆", text(row(list, 0), R.id.item_dining_name));
    }

    @Test
    public void aLevelCountErrorEmptiesTheLevelsAndEachRefreshEnds() {
        ShoppingActivity shops = fromHome(ShoppingActivity.class, SHOPPING);
        // The first page is awaited so the failing counts start from a loaded screen.
        rows(shops.findViewById(R.id.hotel_recycler), 4);
        HotelActivityTest.countFails(shops);
    }
}
