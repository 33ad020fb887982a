/*
 * Marker for a reception bar chart. For the tapped bar it shows the matching MonitorCountEntity's
 * name and, on a second line, its reception count; ListMarkerView does the item lookup and
 * placement.
 */
package com.dravevel.android.emergency.index.view;

import android.content.Context;

import com.dravevel.android.emergency.monitor.entity.MonitorCountEntity;

import java.util.List;

/**
 * 说明 : 景区接待柱状图的标记：景区名与接待人数
 */
public class BarMarkerView extends ListMarkerView<MonitorCountEntity> {

    public BarMarkerView(Context context, int layoutResource, List<MonitorCountEntity> list) {
        super(context, layoutResource, list);
    }

    @Override
    protected String text(MonitorCountEntity item) {
        return item.getName() + "\n接待人数：" + item.getPeopleNum();
    }
}
