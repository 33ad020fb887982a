package com.dravevel.android.emergency.more.toilet;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dravevel.android.emergency.R;
import com.dravevel.android.emergency.http.HttpApiService;
import com.dravevel.android.emergency.more.ListScreens;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import static com.dravevel.android.emergency.AppHarness.idleUntil;
import static org.junit.Assert.assertEquals;

public class ToiletActivityTest extends ListScreens {

    @Test
    public void theToiletsFitOnePageAndScrollingToItsEndAsksForNoOther() {
        ToiletActivity toilets = fromHome(ToiletActivity.class, TOILET);
        RecyclerView list = loaded(toilets, R.id.hotel_level_recycler, R.id.hotel_recycler, 5, "*全部 5家, AAA 2家, AA 2家, A 1家",
                "巴山大峡谷游客中心厕所 0818-5765817 四川省达州市宣汉县渡口土家族乡",
                R.id.item_dining_name, R.id.item_dining_phone, R.id.item_dining_address);
        row(list, 4);
        assertEquals(1, (int) ReflectionHelpers.getField(toilets, "pageNo"));
        rows(list, 5);
    }

    @Test
    public void aLevelCountErrorEmptiesTheLevelsAndEachRefreshEnds() {
        ToiletActivity toilets = fromHome(ToiletActivity.class, TOILET);
        RecyclerView levels = toilets.findViewById(R.id.hotel_level_recycler);
        SwipeRefreshLayout swipe = toilets.findViewById(R.id.hotel_swipe_refresh);
        rows(toilets.findViewById(R.id.hotel_recycler), 5);
        HttpApiService.REQUESTMAP.put("appKey", "expired");
        for (int i = 0; i < 2; i++) { // the second refresh starts with no levels
            swipe.setRefreshing(true);
            toilets.onRefresh();
            idleUntil("the refresh's end", () -> !swipe.isRefreshing() && levels.getAdapter().getItemCount() == 0);
        }
        assertEquals(View.VISIBLE, toilets.findViewById(R.id.frame_no_data).getVisibility());
    }
}
