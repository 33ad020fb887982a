/*
 * Marker for the daily team declaration bar chart. The tapped bar's list item is shown on three
 * lines: its type name, declared people and declared team count. Lookup and placement come from
 * ListMarkerView.
 */
package com.dravevel.android.emergency.index.view;

import android.content.Context;

import com.dravevel.android.emergency.more.team.entity.WSTeamTodayPublishEntity;

import java.util.List;

/**
 * 说明 : 今日团队申报柱状图的标记：类型、申报人数与团队数
 */
public class BarTwoMarkerView extends ListMarkerView<WSTeamTodayPublishEntity> {

    public BarTwoMarkerView(Context context, int layoutResource, List<WSTeamTodayPublishEntity> list) {
        super(context, layoutResource, list);
    }

    @Override
    protected String text(WSTeamTodayPublishEntity item) {
        return item.getTypeName() + "\n申报人数：" + item.getPeopleNum() + "\n申报团队数：" + item.getTourNum();
    }
}
