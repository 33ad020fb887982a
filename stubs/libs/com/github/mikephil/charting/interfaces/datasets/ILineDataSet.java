/*
 * Stand-in for MPAndroidChart's ILineDataSet: a data set drawn as a line with optional circles.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet extends IDataSet<Entry> {

    float getLineWidth();

    boolean isDrawCirclesEnabled();

    int getCircleColor();
}
