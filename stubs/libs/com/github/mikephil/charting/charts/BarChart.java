/*
 * Stand-in for MPAndroidChart's BarChart: draws a bar per entry of every BarDataSet (side by side
 * when BarData.groupBars was called), with the set's colour and border, and the x labels from the
 * x axis formatter (one per group for grouped bars, given the group index).
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarChart extends BarLineChartBase<BarData> {

    private boolean drawBarShadow;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    @Override
    protected float[] getDataXRange() {
        if (mData.isGrouped()) {
            return new float[]{mData.getGroupFromX(), mData.getGroupFromX() + mData.getGroupCount() * mData.getGroupWidth()};
        }
        float half = mData.getBarWidth() / 2f;
        return new float[]{mData.getXMin() - half, mData.getXMax() + half};
    }

    @Override
    protected float getDefaultYMin(float dataMin, float dataMax) {
        return Math.min(0f, dataMin);
    }

    @Override
    protected void computeXLabels(List<Float> positions, List<String> texts) {
        if (!mData.isGrouped()) {
            super.computeXLabels(positions, texts);
            return;
        }
        for (int i = 0; i < mData.getGroupCount(); i++) {
            positions.add(mData.getGroupFromX() + (i + 0.5f) * mData.getGroupWidth());
            texts.add(getXAxis().getValueFormatter().getFormattedValue(i, getXAxis()));
        }
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = mData.getBarWidth() / 2f;
        for (IBarDataSet set : mData.getDataSets()) {
            for (int j = 0; j < set.getEntryCount(); j++) {
                // Each entry becomes one rectangle from zero to its y, while MPAndroidChart draws
                // a stacked entry as several segments and this stub does not.
                BarEntry e = set.getEntryForIndex(j);
                float left = px(e.getX() - half);
                float right = px(e.getX() + half);
                if (drawBarShadow) {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(left, mContent.top, right, mContent.bottom, mPaint);
                }
                float top = py(Math.max(e.getY(), 0f));
                float bottom = py(Math.min(e.getY(), 0f));
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getColor(j));
                canvas.drawRect(left, top, right, bottom, mPaint);
                if (set.getBarBorderWidth() > 0f) {
                    mPaint.setStyle(Paint.Style.STROKE);
                    mPaint.setStrokeWidth(dp(set.getBarBorderWidth()));
                    mPaint.setColor(set.getBarBorderColor());
                    canvas.drawRect(left, top, right, bottom, mPaint);
                    mPaint.setStyle(Paint.Style.FILL);
                }
            }
        }
    }

    /**
     * Only the x distance to each bar centre is compared, with ties going to the earlier data set,
     * whereas MPAndroidChart's bar highlighter also uses the touch's y to choose among data sets.
     */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IBarDataSet set = mData.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                float distance = Math.abs(px(e.getX()) - x);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        return best;
    }

    @Override
    protected float[] getMarkerPosition(Entry e, Highlight h) {
        return new float[]{px(e.getX()), py(e.getY())};
    }
}
