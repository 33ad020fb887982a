/*
 * Checks the toilet list, which shares the hotel screen's ids. Its 5 toilets fit on one page, and
 * binding the last row requests no further page. HotelActivityTest.countFails covers the failing
 * level counts.
 */
package com.dravevel.android.emergency.more.toilet;

import android.support.v7.widget.RecyclerView;

import com.dravevel.android.emergency.R;
import com.dravevel.android.emergency.more.ListScreens;
import com.dravevel.android.emergency.more.hotel.HotelActivityTest;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;

public class ToiletActivityTest extends ListScreens {

    @Test
    public void theToiletsFitOnePageAndScrollingToItsEndAsksForNoOther() {
        ToiletActivity toilets = fromHome(ToiletActivity.class, TOILET);
        RecyclerView list = loaded(toilets, R.id.hotel_level_recycler, R.id.hotel_recycler, 5, "*全部 5家, AAA 2家, AA 2家, A 1家",
                "巴山大峡谷游客中心厕所 0818-5765817 四川省达州市宣汉县渡口土家族乡",
                R.id.item_dining_name, R.id.item_dining_phone, R.id.item_dining_address);
        // Binding the last row, index 4, leaves pageNo at 1 and the list at 5 rows.
        row(list, 4);
        assertEquals(1, (int) ReflectionHelpers.getField(toilets, "pageNo"));
        rows(list, 5);
    }

    @Test
    public void aLevelCountErrorEmptiesTheLevelsAndEachRefreshEnds() {
        ToiletActivity toilets = fromHome(ToiletActivity.class, TOILET);
        // The 5 rows are awaited before countFails so the error starts from a loaded screen.
        rows(toilets.findViewById(R.id.hotel_recycler), 5);
        HotelActivityTest.countFails(toilets);
    }
}
