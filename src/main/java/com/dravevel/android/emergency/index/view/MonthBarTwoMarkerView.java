/*
 * Marker for the per-day team declaration bar chart. For the tapped bar it shows that day's date
 * text, declared people and declared team count on three lines; ListMarkerView finds the item and
 * places the marker.
 */
package com.dravevel.android.emergency.index.view;

import android.content.Context;

import com.dravevel.android.emergency.more.team.entity.WSTeamMonthPublishEntity;

import java.util.List;

/**
 * 说明 : 团队申报（按日）柱状图的标记：日期、申报人数与团队数
 */
public class MonthBarTwoMarkerView extends ListMarkerView<WSTeamMonthPublishEntity> {

    public MonthBarTwoMarkerView(Context context, int layoutResource, List<WSTeamMonthPublishEntity> list) {
        super(context, layoutResource, list);
    }

    @Override
    protected String text(WSTeamMonthPublishEntity item) {
        return item.getDayTime() + "\n申报人数：" + item.getPeopleNum() + "\n申报团队数：" + item.getTourNum();
    }
}
