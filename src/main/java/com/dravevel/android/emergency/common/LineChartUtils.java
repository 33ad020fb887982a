/*
 * Fills an MPAndroidChart LineChart from a list of counts, using each item's list index as its x
 * value and its time string as the matching x-axis label. It then puts the axis at the bottom,
 * hides the right axis, legend and description, and redraws.
 */
package com.dravevel.android.emergency.common;

import android.app.Activity;
import android.support.v4.content.ContextCompat;

import com.dravevel.android.emergency.R;
import com.dravevel.android.emergency.index.entity.ScenerySevenEntity;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明 : 接待人数折线图（近七天等）
 */
public class LineChartUtils {

    /**
     * 第 i 个点为 (i, num)，x 轴标签为对应的 time
     */
    public static void initLineChart(LineChart lineChart, Activity activity, List<ScenerySevenEntity> list) {
        List<Entry> entries = new ArrayList<>();
        final List<String> labels = new ArrayList<>();
        // x is the list position, not a time, so labels must stay in the same order as entries for
        // the formatter to map each x back to its label.
        for (int i = 0; i < list.size(); i++) {
            entries.add(new Entry(i, list.get(i).getNum()));
            labels.add(list.get(i).getTime());
        }
        LineDataSet dataSet = new LineDataSet(entries, "");
        dataSet.setColor(ContextCompat.getColor(activity, R.color.main_default));
        dataSet.setLineWidth(2f);
        dataSet.setDrawCircles(true);
        dataSet.setDrawValues(true);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps axis steps on whole numbers, so each label lands on an entry index
        // rather than between two.
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The cast truncates, and positions outside the list get an empty label. E.g. with
                // 7 points, value 7 yields "".
                int position = (int) value;
                return position >= 0 && position < labels.size() ? labels.get(position) : "";
            }
        });
        lineChart.getAxisRight().setEnabled(false);
        lineChart.getDescription().setEnabled(false);
        lineChart.getLegend().setEnabled(false);
        lineChart.setData(new LineData(dataSet));
        // Forces a redraw so the newly set data shows.
        lineChart.invalidate();
    }
}
