package com.dravevel.android.emergency.index.view;

import android.content.Context;
import android.widget.TextView;

import com.dravevel.android.emergency.R;
import com.dravevel.android.emergency.more.team.entity.WSTeamMonthPublishEntity;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

/**
 * 说明 : 团队申报（按日）柱状图的标记：日期、申报人数与团队数
 */
public class MonthBarTwoMarkerView extends MarkerView {

    private final TextView tvContent;
    private final List<WSTeamMonthPublishEntity> list;

    public MonthBarTwoMarkerView(Context context, int layoutResource, List<WSTeamMonthPublishEntity> list) {
        super(context, layoutResource);
        this.list = list;
        tvContent = findViewById(R.id.marker_tv_content);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        int index = BarMarkerView.entryIndex(this, e, highlight);
        if (index >= 0 && index < list.size()) {
            WSTeamMonthPublishEntity item = list.get(index);
            tvContent.setText(item.getDayTime() + "\n申报人数：" + item.getPeopleNum() + "\n申报团队数：" + item.getTourNum());
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
