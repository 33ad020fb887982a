package com.dravevel.android.emergency.more.cultural;

import com.dravevel.android.emergency.R;
import com.dravevel.android.emergency.more.ListScreens;

import org.junit.Test;

public class CulturalActivityTest extends ListScreens {

    @Test
    public void theCultureVenuesCardListsItsVenues() {
        loaded(fromHome(CulturalActivity.class, CULTURAL), R.id.scenic_recyclerView_level, R.id.scenic_recyclerView, 5,
                "*全部 5家, 博物馆 1家, 图书馆 2家, 文化馆 1家, 美术馆 1家", "达州市博物馆 博物馆 0818-7867626 四川省达州市通川区通川中路1号",
                R.id.item_name, R.id.item_type, R.id.item_phone, R.id.item_address);
    }

    @Test
    public void theVenueCardListsItsVenues() {
        loaded(fromHome(CulturalActivity2.class, VENUE), R.id.scenic_recyclerView_level, R.id.scenic_recyclerView, 4,
                "*全部 4家, 体育场 1家, 体育馆 2家, 剧院 1家", "达州市体育中心 体育场 0818-6608582 四川省达州市通川区西外镇金龙大道",
                R.id.item_venue_name, R.id.item_venue_level, R.id.item_venue_phone, R.id.item_venue_address);
    }
}
