/*
 * Checks the two venue list screens reached from the home cards, CulturalActivity and
 * CulturalActivity2, through the shared ListScreens steps. Each screen gets the same three checks:
 * the loaded levels and first row, region changes that include a failed count and a refresh, and a
 * second instance that keeps its own rows. regions and ownRows hold those steps and take the
 * screen and the row counts the data gives, 5 and 3 for the cultural venues, 4 and 2 for the sport
 * venues.
 */
package com.dravevel.android.emergency.more.cultural;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dravevel.android.emergency.R;
import com.dravevel.android.emergency.http.HttpApiService;
import com.dravevel.android.emergency.more.ListScreens;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.dravevel.android.emergency.AppHarness.idleUntil;
import static org.junit.Assert.assertEquals;

public class CulturalActivityTest extends ListScreens {

    @Test
    public void theCultureVenuesCardListsItsVenues() {
        // The asterisk marks the selected level, and the other levels' counts add up to the 全部
        // total, 1 + 2 + 1 + 1 = 5.
        loaded(fromHome(CulturalActivity.class, CULTURAL), R.id.scenic_recyclerView_level, R.id.scenic_recyclerView, 5,
                "*全部 5家, 博物馆 1家, 图书馆 2家, 文化馆 1家, 美术馆 1家", "达州市博物馆 博物馆 0818-7867626 四川省达州市通川区通川中路1号",
                R.id.item_name, R.id.item_type, R.id.item_phone, R.id.item_address);
    }

    @Test
    public void theVenueCardListsItsVenues() {
        // The venue screen binds its rows with its own item ids but uses the same level and list
        // recyclers as the cultural screen.
        loaded(fromHome(CulturalActivity2.class, VENUE), R.id.scenic_recyclerView_level, R.id.scenic_recyclerView, 4,
                "*全部 4家, 体育场 1家, 体育馆 2家, 剧院 1家", "达州市体育中心 体育场 0818-6608582 四川省达州市通川区西外镇金龙大道",
                R.id.item_venue_name, R.id.item_venue_level, R.id.item_venue_phone, R.id.item_venue_address);
    }

    @Test
    public void theCultureVenuesFollowTheRegionAndARefreshAfterAFailedCountReloads() {
        regions(fromHome(CulturalActivity.class, CULTURAL), 5, "*全部 3家,", 3, "*全部 5家, 博物馆 1家, 图书馆 2家, 文化馆 1家, 美术馆 1家");
    }

    @Test
    public void theVenuesFollowTheRegionAndARefreshAfterAFailedCountReloads() {
        regions(fromHome(CulturalActivity2.class, VENUE), 4, "*全部 2家,", 2, "*全部 4家, 体育场 1家, 体育馆 2家, 剧院 1家");
    }

    @Test
    public void twoCultureVenueScreensKeepTheirOwnRows() {
        ownRows(fromHome(CulturalActivity.class, CULTURAL), 5);
    }

    @Test
    public void twoVenueScreensKeepTheirOwnRows() {
        ownRows(fromHome(CulturalActivity2.class, VENUE), 4);
    }

    /**
     * With the home region's n rows: a region picked after the second level lists that region's m rows
     * (its levels starting so); a region whose count answers 401 shows no levels and no list; a pull
     * to refresh after that lists the home region's levels again.
     */
    private static void regions(Activity screen, int n, String regionLevels, int m, String homeLevels) {
        RecyclerView levels = screen.findViewById(R.id.scenic_recyclerView_level);
        RecyclerView list = screen.findViewById(R.id.scenic_recyclerView);
        rows(list, n);
        // A level is picked first so that the region change has to drop that filter: m rows after
        // the pick show that every level of the new region is listed, not only the one picked
        // before.
        row(levels, 1).performClick();
        rows(list, 1);
        pickRegion(screen, R.id.popup_region_dist, 0);
        idleUntil("the region's levels", () -> levels(levels).startsWith(regionLevels));
        rows(list, m);
        // The working key is saved because REQUESTMAP is shared static state; without putting it
        // back, the refresh below would also answer 401 and the home levels would never return.
        String key = HttpApiService.REQUESTMAP.get("appKey");
        HttpApiService.REQUESTMAP.put("appKey", "expired");
        pickRegion(screen, R.id.popup_region_dist, 1);
        // A failed count must both empty the levels and show the no data frame, and the list must
        // be hidden.
        idleUntil("no data", () -> levels.getAdapter().getItemCount() == 0
                && screen.findViewById(R.id.frame_no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
        HttpApiService.REQUESTMAP.put("appKey", key);
        ((SwipeRefreshLayout.OnRefreshListener) screen).onRefresh();
        idleUntil("the home region's levels", () -> levels(levels).equals(homeLevels));
    }

    /** A second screen of the same type, where a level is picked, leaves the first screen its n rows. */
    private static void ownRows(Activity first, int n) {
        RecyclerView list = first.findViewById(R.id.scenic_recyclerView);
        rows(list, n);
        // The second instance is built from the same intent, so it loads the same n rows;
        // filtering it to one row must leave the first screen's adapter at n, which fails if the
        // two screens share their row data.
        Activity second = Robolectric.buildActivity(first.getClass(), first.getIntent()).setup().get();
        RecyclerView secondList = second.findViewById(R.id.scenic_recyclerView);
        rows(secondList, n);
        row(second.findViewById(R.id.scenic_recyclerView_level), 1).performClick();
        rows(secondList, 1);
        assertEquals(n, list.getAdapter().getItemCount());
    }
}
