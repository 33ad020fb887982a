package com.dravevel.android.emergency.index.view;

import android.content.Context;
import android.widget.TextView;

import com.dravevel.android.emergency.R;
import com.dravevel.android.emergency.monitor.entity.MonitorCountEntity;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

/**
 * 说明 : 景区接待柱状图的标记：景区名与接待人数
 */
public class BarMarkerView extends MarkerView {

    private final TextView tvContent;
    private final List<MonitorCountEntity> list;

    public BarMarkerView(Context context, int layoutResource, List<MonitorCountEntity> list) {
        super(context, layoutResource);
        this.list = list;
        tvContent = findViewById(R.id.marker_tv_content);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        int index = entryIndex(this, e, highlight);
        if (index >= 0 && index < list.size()) {
            MonitorCountEntity item = list.get(index);
            tvContent.setText(item.getName() + "\n接待人数：" + item.getPeopleNum());
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }

    /**
     * 条目在其数据集中的位置（分组柱状图的 x 不是整数位置，按条目查找）
     */
    static int entryIndex(MarkerView markerView, Entry e, Highlight highlight) {
        Chart chart = markerView.getChartView();
        if (chart != null && chart.getData() != null) {
            IDataSet dataSet = chart.getData().getDataSetByIndex(highlight.getDataSetIndex());
            for (int i = 0; i < dataSet.getEntryCount(); i++) {
                if (dataSet.getEntryForIndex(i) == e) {
                    return i;
                }
            }
        }
        return (int) e.getX();
    }
}
