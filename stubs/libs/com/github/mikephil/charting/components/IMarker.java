/*
 * Stand-in for MPAndroidChart's IMarker: the view a chart draws at the selected value.
 */
package com.github.mikephil.charting.components;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public interface IMarker {

    /** Offset (pixels) from the value's point to the marker's top left corner. */
    MPPointF getOffset();

    /** Updates the marker for the selected entry before it is drawn. */
    void refreshContent(Entry e, Highlight highlight);

    /** Draws the marker for the value at (posX, posY). */
    void draw(Canvas canvas, float posX, float posY);
}
