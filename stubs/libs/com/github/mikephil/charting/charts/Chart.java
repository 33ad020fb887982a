/*
 * Stand-in for MPAndroidChart's Chart: the base View of the charts. Keeps the data, description,
 * legend, zoom matrix, marker and selected values; onDraw lets the chart type draw its data and then
 * draws the legend, the description and the marker at each selected value. A tap selects the value
 * under the finger (tapping it again clears the selection).
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    private static final String NO_DATA_TEXT = "No chart data available.";

    protected T mData;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private IMarker marker;
    private Highlight[] highlighted;
    private boolean touchEnabled = true;
    private boolean highlightPerTapEnabled = true;
    private float dragDecelerationFrictionCoef = 0.9f;
    private float extraLeft, extraTop, extraRight, extraBottom;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        mData = data;
        highlighted = null;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /** Redraws with the current data (call after the data's entries changed). */
    public void notifyDataSetChanged() {
        invalidate();
    }

    /** Drops the data and the selection. */
    public void clear() {
        mData = null;
        highlighted = null;
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    public IMarker getMarker() {
        return marker;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        // The coefficient is clamped as MPAndroidChart clamps it, but this stub never reads it
        // again: nothing here flings or decelerates, so a drag stops dead when the finger lifts.
        dragDecelerationFrictionCoef = Math.max(0f, Math.min(coef, 0.999f));
    }

    /** Extra space (dp) around the drawing area. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeft = left;
        extraTop = top;
        extraRight = right;
        extraBottom = bottom;
        invalidate();
    }

    /** The chart is drawn at its final state at once. */
    public void animateY(int durationMillis) {
        invalidate();
    }

    /**
     * The duration and the easing are both ignored in this stub, which only redraws, while
     * MPAndroidChart animates the Y values with the given easing over that time.
     */
    public void animateY(int durationMillis, Easing.EasingOption easing) {
        invalidate();
    }

    /** Selects the given values (null or empty clears the selection). */
    public void highlightValues(Highlight[] highs) {
        highlighted = highs == null || highs.length == 0 ? null : highs;
        invalidate();
    }

    public Highlight[] getHighlighted() {
        return highlighted;
    }

    protected abstract void drawChart(Canvas canvas);

    /** The value under a touch point, or null. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    /** Pixel position of a value (where its marker points). */
    protected abstract float[] getMarkerPosition(Entry e, Highlight h);

    protected Entry getEntryForHighlight(Highlight h) {
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(h.getDataSetIndex());
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() == h.getX()) {
                return e;
            }
        }
        return null;
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** Sets the paint up for a component's text. */
    protected void applyText(ComponentBase component) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(dp(component.getTextSize()));
        mPaint.setColor(component.getTextColor());
        mPaint.setTypeface(component.getTypeface());
    }

    /** The view area minus padding, extra offsets and the legend row. */
    protected RectF getContentRect() {
        float legendSpace = legend.isEnabled() ? dp(legend.getTextSize()) * 2f : 0f;
        return new RectF(getPaddingLeft() + dp(extraLeft), getPaddingTop() + dp(extraTop),
                getWidth() - getPaddingRight() - dp(extraRight),
                getHeight() - getPaddingBottom() - dp(extraBottom) - legendSpace);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(dp(12f));
            mPaint.setColor(Color.rgb(247, 189, 51));
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(NO_DATA_TEXT, getWidth() / 2f, getHeight() / 2f, mPaint);
            mPaint.setTextAlign(Paint.Align.LEFT);
            return;
        }
        drawChart(canvas);
        mPaint.setTextAlign(Paint.Align.LEFT);
        drawLegend(canvas);
        drawDescription(canvas);
        drawMarkers(canvas);
    }

    private void drawLegend(Canvas canvas) {
        if (!legend.isEnabled()) {
            return;
        }
        applyText(legend);
        float size = dp(legend.getTextSize());
        float x = getPaddingLeft() + dp(5f);
        float y = getHeight() - getPaddingBottom() - size * 0.5f;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            String label = set.getLabel() == null ? "" : set.getLabel();
            mPaint.setColor(set.getColor());
            canvas.drawRect(x, y - size, x + size, y, mPaint);
            x += size * 1.5f;
            mPaint.setColor(legend.getTextColor());
            canvas.drawText(label, x, y, mPaint);
            x += mPaint.measureText(label) + size;
        }
    }

    private void drawDescription(Canvas canvas) {
        String text = description.getText();
        if (!description.isEnabled() || text == null || text.isEmpty()) {
            return;
        }
        applyText(description);
        mPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(text, getWidth() - getPaddingRight() - dp(5f), getHeight() - getPaddingBottom() - dp(5f), mPaint);
        mPaint.setTextAlign(Paint.Align.LEFT);
    }

    private void drawMarkers(Canvas canvas) {
        if (marker == null || highlighted == null) {
            return;
        }
        for (Highlight h : highlighted) {
            if (h.getDataSetIndex() >= mData.getDataSetCount()) {
                continue;
            }
            Entry e = getEntryForHighlight(h);
            if (e == null) {
                continue;
            }
            float[] pos = getMarkerPosition(e, h);
            marker.refreshContent(e, h);
            marker.draw(canvas, pos[0], pos[1]);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || mData == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            if (highlightPerTapEnabled) {
                Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
                boolean same = h != null && highlighted != null && highlighted[0].getX() == h.getX()
                        && highlighted[0].getDataSetIndex() == h.getDataSetIndex();
                highlightValues(h == null || same ? null : new Highlight[]{h});
            }
            performClick();
        }
        return true;
    }
}
