package com.dravevel.android.emergency.venues;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dravevel.android.emergency.AppHarness;
import com.dravevel.android.emergency.R;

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
    public void listsTheRegionsVenuesWithTheirLiveCounts() {
        AppHarness.login();
        VenuesFragment venues = AppHarness.host(new VenuesFragment());
        View root = venues.getView();
        RecyclerView list = root.findViewById(R.id.venues_recycler);
        idleUntil("the venues", () -> list.getChildCount() == 3);
        assertEquals("达州市", text(root, R.id.venues_tv_region));
        View first = list.getChildAt(0);
        assertEquals("达州市体育中心", text(first, R.id.item_venues_name));
        assertEquals("927", text(first, R.id.item_venues_rt_num));
        assertEquals("5000", text(first, R.id.item_venues_max_load));
        assertEquals("2728", text(first, R.id.item_venues_reception_total));
    }
}
