/*
 * Checks the hotel list screen: filtering by level, the phone and address fields handing off to
 * dial and map intents, a region change after a level, and the failed count path. countFails is
 * public and static so that the dining and recreation tests can run it too. This relies on those
 * screens using the same hotel level, list, swipe and no data ids and implementing
 * SwipeRefreshLayout.OnRefreshListener.
 */
package com.dravevel.android.emergency.more.hotel;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dravevel.android.emergency.R;
import com.dravevel.android.emergency.http.HttpApiService;
import com.dravevel.android.emergency.more.ListScreens;

import org.junit.Test;

import static com.dravevel.android.emergency.AppHarness.idleUntil;
import static com.dravevel.android.emergency.AppHarness.text;
import static org.junit.Assert.assertEquals;

public class HotelActivityTest extends ListScreens {

    @Test
    public void theHotelsFilterByLevelAndHandPhoneAndAddressOn() {
        HotelActivity hotels = fromHome(HotelActivity.class, HOTEL);
        RecyclerView list = loaded(hotels, R.id.hotel_level_recycler, R.id.hotel_recycler, 7,
                "*全部 7家, 五星级 2家, 四星级 2家, 三星级 1家, 经济型 2家", "达州金龙大酒店 四星级 0818-4958657 四川省达州市通川区通川中路88号",
                R.id.item_hotel_name, R.id.item_hotel_level, R.id.item_hotel_phone, R.id.item_hotel_address);
        RecyclerView levels = hotels.findViewById(R.id.hotel_level_recycler);
        // Level index 1 is the second entry, 五星级 with 2 hotels; after the tap the asterisk moves
        // off 全部 and onto it.
        row(levels, 1).performClick();
        rows(list, 2);
        assertEquals("全部 7家, *五星级 2家, 四星级 2家, 三星级 1家, 经济型 2家", levels(levels));
        assertEquals("宣汉巴山大峡谷温泉酒店", text(row(list, 1), R.id.item_hotel_name));

        // Tapping the phone asks for confirmation with the number in the message; once confirmed,
        // the started intent carries the number as a tel: URI.
        row(list, 0).findViewById(R.id.item_hotel_phone).performClick();
        assertEquals("是否确认拨打0818-7178723?", confirm());
        assertEquals("tel:0818-7178723", started().getDataString());
        // Called before the address tap with the first row's latitude, longitude and address; the
        // started intent's scheme specific part is expected as latitude,longitude?q=address.
        mapApp("31.118899", "107.519111", "四川省达州市达川区三里坪街道长田路");
        row(list, 0).findViewById(R.id.item_hotel_address).performClick();
        assertEquals("31.118899,107.519111?q=四川省达州市达川区三里坪街道长田路", started().getData().getSchemeSpecificPart());
    }

    @Test
    public void aRegionPickedAfterALevelListsTheWholeRegion() {
        HotelActivity hotels = fromHome(HotelActivity.class, HOTEL);
        RecyclerView levels = hotels.findViewById(R.id.hotel_level_recycler);
        RecyclerView list = hotels.findViewById(R.id.hotel_recycler);
        rows(list, 7);
        row(levels, 1).performClick();
        rows(list, 2);
        pickRegion(hotels, R.id.popup_region_dist, 0);
        idleUntil("the region's levels", () -> levels(levels).startsWith("*全部 3家,"));
        rows(list, 3);
        // The region label follows the pick, and the list shows all 3 of the region's hotels even
        // though a level was picked before.
        assertEquals("通川区", text(hotels, R.id.search_tv_region));
    }

    @Test
    public void aRegionWhoseCountFailsShowsNoDataAndARefreshEnds() {
        HotelActivity hotels = fromHome(HotelActivity.class, HOTEL);
        rows(hotels.findViewById(R.id.hotel_recycler), 7);
        countFails(hotels);
    }

    /** Picks a region while the session is expired (the count answers 401): no levels, no list; a pull to refresh then ends. */
    public static void countFails(Activity screen) {
        RecyclerView levels = screen.findViewById(R.id.hotel_level_recycler);
        // The key is left expired when this method returns, so callers should do nothing
        // afterwards that needs a valid session.
        HttpApiService.REQUESTMAP.put("appKey", "expired");
        pickRegion(screen, R.id.popup_region_dist, 0);
        idleUntil("no data", () -> levels.getAdapter().getItemCount() == 0
                && screen.findViewById(R.id.frame_no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.hotel_recycler).getVisibility());
        SwipeRefreshLayout swipe = screen.findViewById(R.id.hotel_swipe_refresh);
        // The spinner is switched on by hand because onRefresh is called directly; the wait checks
        // that the screen turns it off although nothing loaded.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) screen).onRefresh();
        idleUntil("the refresh to end", () -> !swipe.isRefreshing());
    }
}
