/*
 * Base chart marker that maps the tapped entry back to an item of a given list and shows
 * subclass-chosen text in the layout's marker_tv_content view. refreshContent finds the entry's
 * index in its data set, asks text for that item, then lets MarkerView lay it out. getOffset
 * centres the marker above the touch point.
 */
package com.dravevel.android.emergency.index.view;

import android.content.Context;
import android.widget.TextView;

import com.dravevel.android.emergency.R;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

/**
 * 说明 : 柱状图的标记：显示所点柱子对应列表项的文字，标记在柱子上方居中
 */
public abstract class ListMarkerView<T> extends MarkerView {

    private final TextView tvContent;
    private final List<T> list;

    public ListMarkerView(Context context, int layoutResource, List<T> list) {
        super(context, layoutResource);
        this.list = list;
        // The layout passed in must contain marker_tv_content, looked up once here.
        tvContent = findViewById(R.id.marker_tv_content);
    }

    /** 列表项在标记中显示的文字 */
    protected abstract String text(T item);

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        int index = entryIndex(e, highlight);
        // An index outside the list leaves the previous text in place rather than failing.
        if (index >= 0 && index < list.size()) {
            tvContent.setText(text(list.get(index)));
        }
        // The base call comes after setText so the marker measures its new content.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Shifts left by half the width and up by the full height, so a 200×80 marker at (x, y)
        // spans x−100 to x+100 and y−80 to y.
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }

    /**
     * 条目在其数据集中的位置（分组柱状图的 x 不是整数位置，按条目查找）
     */
    private int entryIndex(Entry e, Highlight highlight) {
        Chart chart = getChartView();
        if (chart != null && chart.getData() != null) {
            IDataSet dataSet = chart.getData().getDataSetByIndex(highlight.getDataSetIndex());
            for (int i = 0; i < dataSet.getEntryCount(); i++) {
                // Matched by identity, so the highlighted Entry must be the same object the chart
                // data holds.
                if (dataSet.getEntryForIndex(i) == e) {
                    return i;
                }
            }
        }
        // Fallback when there is no chart, no data or no match: the truncated x, e.g. 3.7 gives 3.
        return (int) e.getX();
    }
}
