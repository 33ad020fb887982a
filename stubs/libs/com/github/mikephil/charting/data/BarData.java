/*
 * Stand-in for MPAndroidChart's BarData: the bar sets of a BarChart and the bar width (in x units).
 * groupBars places the bars of equal index side by side, one group per index.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.Arrays;

public class BarData extends ChartData<IBarDataSet> {

    private float barWidth = 0.85f;
    private boolean grouped;
    private float groupFromX;
    private float groupWidth;

    public BarData(IBarDataSet... dataSets) {
        super(new ArrayList<>(Arrays.asList(dataSets)));
    }

    public void setBarWidth(float width) {
        barWidth = width;
    }

    public float getBarWidth() {
        return barWidth;
    }

    /**
     * Moves the entries so that group i starts at fromX + i * groupWidth, where a group holds one bar
     * of every set (separated by barSpace) and groupSpace is shared out at both ends of the group.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        int sets = mDataSets.size();
        groupWidth = sets * (barWidth + barSpace) + groupSpace;
        groupFromX = fromX;
        grouped = true;
        for (int i = 0; i < getGroupCount(); i++) {
            float x = fromX + i * groupWidth + groupSpace / 2f;
            for (IBarDataSet set : mDataSets) {
                x += barSpace / 2f + barWidth / 2f;
                if (i < set.getEntryCount()) {
                    set.getEntryForIndex(i).setX(x);
                }
                x += barWidth / 2f + barSpace / 2f;
            }
        }
        notifyDataChanged();
    }

    public boolean isGrouped() {
        return grouped;
    }

    public float getGroupFromX() {
        return groupFromX;
    }

    public float getGroupWidth() {
        return groupWidth;
    }

    /** Number of groups: the entry count of the longest set. */
    public int getGroupCount() {
        int count = 0;
        for (IBarDataSet set : mDataSets) {
            count = Math.max(count, set.getEntryCount());
        }
        return count;
    }
}
