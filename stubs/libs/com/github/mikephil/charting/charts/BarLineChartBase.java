/*
 * Stand-in for MPAndroidChart's BarLineChartBase: the shared part of BarChart and LineChart. Keeps
 * the x axis and both y axes, maps values to pixels (the zoom matrix's x scale widens the data area,
 * a horizontal drag moves it), and draws the grid, the axis labels and the value texts.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean drawGridBackground;
    private int maxVisibleCount = 100;

    protected float mXMin, mXMax, mYMin, mYMax;
    protected RectF mContent = new RectF();
    private float lastTouchX;
    private boolean dragging;

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /**
     * The flag is stored but never read, because touch handling here only drags along x; in
     * MPAndroidChart, setScaleEnabled turns pinch and double-tap zoom on or off.
     */
    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    /**
     * Stored only, since this stub has no pinch gesture; in MPAndroidChart, this flag makes a
     * pinch zoom both axes together.
     */
    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    /** Value texts are drawn only while fewer entries than this (times the x scale) exist. */
    public void setMaxVisibleValueCount(int count) {
        maxVisibleCount = count;
    }

    /** x range of the data before the axis minimum is applied. */
    protected float[] getDataXRange() {
        return new float[]{mData.getXMin(), mData.getXMax()};
    }

    /** Lowest y shown when the axes have no minimum of their own. */
    protected float getDefaultYMin(float dataMin, float dataMax) {
        return dataMin - (dataMax - dataMin) * 0.1f;
    }

    protected abstract void drawData(Canvas canvas);

    protected float getZoomX() {
        float scale = getViewPortHandler().getScaleX();
        return scale > 0f ? scale : 1f;
    }

    private float getTransX() {
        float[] values = new float[9];
        getViewPortHandler().getMatrixTouch().getValues(values);
        return values[Matrix.MTRANS_X];
    }

    protected float px(float x) {
        return mContent.left + getTransX() + (x - mXMin) / (mXMax - mXMin) * mContent.width() * getZoomX();
    }

    protected float py(float y) {
        return mContent.bottom - (y - mYMin) / (mYMax - mYMin) * mContent.height();
    }

    /** Label positions (x values) and texts of the x axis. */
    protected void computeXLabels(List<Float> positions, List<String> texts) {
        float granularity = Math.max(xAxis.getGranularity(), 0.0001f);
        float visible = (mXMax - mXMin) / getZoomX();
        float step = Math.max(granularity, Math.round(visible / Math.max(1, xAxis.getLabelCount()) / granularity) * granularity);
        float first = (float) Math.ceil(mXMin / step) * step;
        for (int i = 0; i < 1000 && first + i * step <= mXMax + 0.0001f; i++) {
            float v = first + i * step;
            positions.add(xAxis.isCenterAxisLabelsEnabled() ? v + step / 2f : v);
            texts.add(xAxis.getValueFormatter().getFormattedValue(v, xAxis));
        }
    }

    private void calcRanges() {
        float[] xr = getDataXRange();
        mXMin = xAxis.isAxisMinCustom() ? xAxis.getAxisMinimum() : xr[0];
        mXMax = xr[1];
        if (mXMax <= mXMin) {
            mXMax = mXMin + 1f;
        }
        // Both y axes share one range here, taken from the left axis's custom minimum if set, else
        // from the right's, whereas MPAndroidChart gives each axis its own range from the data
        // sets bound to it.
        if (axisLeft.isAxisMinCustom()) {
            mYMin = axisLeft.getAxisMinimum();
        } else if (axisRight.isAxisMinCustom()) {
            mYMin = axisRight.getAxisMinimum();
        } else {
            mYMin = getDefaultYMin(mData.getYMin(), mData.getYMax());
        }
        mYMax = mData.getYMax() + (mData.getYMax() - mYMin) * 0.1f;
        if (mYMax <= mYMin) {
            mYMax = mYMin + 1f;
        }
    }

    @Override
    protected void drawChart(Canvas canvas) {
        calcRanges();
        List<Float> xPositions = new ArrayList<>();
        List<String> xTexts = new ArrayList<>();
        computeXLabels(xPositions, xTexts);
        List<String> leftTexts = yLabels(axisLeft);
        List<String> rightTexts = yLabels(axisRight);

        RectF c = getContentRect();
        if (xAxis.isEnabled()) {
            applyText(xAxis);
            float maxWidth = maxWidth(xTexts);
            double angle = Math.toRadians(xAxis.getLabelRotationAngle());
            float space = (float) (Math.abs(Math.sin(angle)) * maxWidth + Math.abs(Math.cos(angle)) * mPaint.getTextSize()) + dp(5f);
            if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                c.bottom -= space;
            } else {
                c.top += space;
            }
        }
        if (axisLeft.isEnabled()) {
            applyText(axisLeft);
            c.left += maxWidth(leftTexts) + dp(5f);
        }
        if (axisRight.isEnabled()) {
            applyText(axisRight);
            c.right -= maxWidth(rightTexts) + dp(5f);
        }
        mContent = c;
        clampTranslation();

        if (drawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(c, mPaint);
        }
        drawYAxis(canvas, axisLeft, leftTexts, true);
        drawYAxis(canvas, axisRight, rightTexts, false);

        int saved = canvas.save();
        canvas.clipRect(c.left, 0, c.right, getHeight());
        if (xAxis.isEnabled()) {
            drawXAxis(canvas, xPositions, xTexts);
        }
        drawData(canvas);
        drawValues(canvas);
        canvas.restoreToCount(saved);
    }

    private List<String> yLabels(YAxis axis) {
        List<String> texts = new ArrayList<>();
        int count = Math.max(2, axis.getLabelCount());
        for (int i = 0; i < count; i++) {
            float v = mYMin + i * (mYMax - mYMin) / (count - 1);
            texts.add(axis.getValueFormatter().getFormattedValue(v, axis));
        }
        return texts;
    }

    private float maxWidth(List<String> texts) {
        float max = 0f;
        for (String t : texts) {
            max = Math.max(max, mPaint.measureText(t));
        }
        return max;
    }

    private void drawYAxis(Canvas canvas, YAxis axis, List<String> texts, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        int count = texts.size();
        mPaint.setStrokeWidth(1f);
        for (int i = 0; i < count; i++) {
            float y = py(mYMin + i * (mYMax - mYMin) / (count - 1));
            if (axis.isDrawGridLinesEnabled()) {
                mPaint.setColor(Color.LTGRAY);
                canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
            }
            applyText(axis);
            mPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
            canvas.drawText(texts.get(i), left ? mContent.left - dp(3f) : mContent.right + dp(3f), y + mPaint.getTextSize() / 3f, mPaint);
        }
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setColor(Color.GRAY);
        float x = left ? mContent.left : mContent.right;
        canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
    }

    private void drawXAxis(Canvas canvas, List<Float> positions, List<String> texts) {
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float lineY = bottom ? mContent.bottom : mContent.top;
        mPaint.setStrokeWidth(1f);
        mPaint.setColor(Color.GRAY);
        canvas.drawLine(mContent.left, lineY, mContent.right, lineY, mPaint);
        for (int i = 0; i < positions.size(); i++) {
            float x = px(positions.get(i));
            if (xAxis.isDrawGridLinesEnabled()) {
                mPaint.setColor(Color.LTGRAY);
                canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
            }
            applyText(xAxis);
            float y = bottom ? lineY + dp(3f) + mPaint.getTextSize() : lineY - dp(3f);
            int saved = canvas.save();
            canvas.rotate(xAxis.getLabelRotationAngle(), x, y);
            mPaint.setTextAlign(xAxis.getLabelRotationAngle() == 0f ? Paint.Align.CENTER : Paint.Align.RIGHT);
            canvas.drawText(texts.get(i), x, y, mPaint);
            canvas.restoreToCount(saved);
        }
        mPaint.setTextAlign(Paint.Align.LEFT);
    }

    private void drawValues(Canvas canvas) {
        if (mData.getEntryCount() >= maxVisibleCount * getZoomX()) {
            return;
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            if (!set.isDrawValuesEnabled() || set.getValueTextSize() <= 0f) {
                continue;
            }
            mPaint.setTextSize(dp(set.getValueTextSize()));
            mPaint.setColor(set.getValueTextColor());
            mPaint.setTypeface(set.getValueTypeface());
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                String text = set.getValueFormatter().getFormattedValue(e.getY(), e, i, getViewPortHandler());
                float[] pos = getMarkerPosition(e, null);
                canvas.drawText(text, pos[0], pos[1] - dp(4f), mPaint);
            }
        }
        mPaint.setTextAlign(Paint.Align.LEFT);
    }

    /** Keeps the data area covering the view after the scale or the size changed. */
    private void clampTranslation() {
        float min = -mContent.width() * (getZoomX() - 1f);
        float trans = getTransX();
        float clamped = Math.max(Math.min(trans, 0f), Math.min(min, 0f));
        if (clamped != trans) {
            setTransX(clamped, false);
        }
    }

    private void setTransX(float trans, boolean invalidate) {
        Matrix m = new Matrix(getViewPortHandler().getMatrixTouch());
        float[] values = new float[9];
        m.getValues(values);
        values[Matrix.MTRANS_X] = trans;
        m.setValues(values);
        getViewPortHandler().refresh(m, this, invalidate);
    }

    /**
     * Only a horizontal drag past the touch slop is handled here, keeping the translation between
     * -(content width × (zoom − 1)) and 0, whereas MPAndroidChart also zooms on pinch and double
     * tap, drags vertically and flings.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isTouchEnabled() || mData == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - lastTouchX;
                if (!dragging && Math.abs(dx) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    break;
                }
                dragging = true;
                lastTouchX = event.getX();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                float min = Math.min(-mContent.width() * (getZoomX() - 1f), 0f);
                setTransX(Math.max(Math.min(getTransX() + dx, 0f), min), true);
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
