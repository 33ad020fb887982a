/*
 * Stand-in for MPAndroidChart's IBarDataSet: a data set of bars with a border.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet extends IDataSet<BarEntry> {

    float getBarBorderWidth();

    int getBarBorderColor();
}
