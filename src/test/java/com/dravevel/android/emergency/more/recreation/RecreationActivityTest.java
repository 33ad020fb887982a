/*
 * Checks the recreation list screen, which binds its rows with the dining item ids. A keyword with
 * no match must show the no data frame, tapping that frame must retry, and a failed region count
 * is checked through HotelActivityTest.countFails.
 */
package com.dravevel.android.emergency.more.recreation;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dravevel.android.emergency.R;
import com.dravevel.android.emergency.more.ListScreens;
import com.dravevel.android.emergency.more.hotel.HotelActivityTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static com.dravevel.android.emergency.AppHarness.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

public class RecreationActivityTest extends ListScreens {

    @Test
    public void aSearchWithoutMatchesShowsTheNoDataFrameAndItsRetryAsksAgain() {
        RecreationActivity places = fromHome(RecreationActivity.class, RECREATION);
        RecyclerView list = loaded(places, R.id.hotel_level_recycler, R.id.hotel_recycler, 3, "*全部 3家, 影院 1家, KTV 1家, 温泉 1家",
                "达州万达影城 0818-6430714 四川省达州市达川区长田路万达广场", R.id.item_dining_name, R.id.item_dining_phone, R.id.item_dining_address);
        View noData = places.findViewById(R.id.frame_no_data);
        // A keyword that matches nothing must hide the list and show the no data frame.
        search(places, "无此场所");
        idleUntil("no data", () -> noData.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
        Dialog before = ShadowDialog.getLatestDialog();
        // The retry counts as seen once a new dialog has replaced the saved one and closed; the
        // frame stays visible because the keyword still matches nothing.
        tap(noData);
        idleUntil("the retry", () -> ShadowDialog.getLatestDialog() != before && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, noData.getVisibility());
    }

    @Test
    public void aRegionWhoseCountFailsShowsNoDataAndARefreshEnds() {
        RecreationActivity places = fromHome(RecreationActivity.class, RECREATION);
        rows(places.findViewById(R.id.hotel_recycler), 3);
        HotelActivityTest.countFails(places);
    }
}
