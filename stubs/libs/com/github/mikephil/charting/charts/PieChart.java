/*
 * Stand-in for MPAndroidChart's PieChart: draws one slice per entry of the PieDataSet in the set's
 * colours (starting at the rotation angle, selected slices pushed out by the selection shift), the
 * hole with its centre text, and per slice the value text, entry label and icon when enabled.
 * A drag turns the pie while rotation is enabled; a tap selects the slice under the finger.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class PieChart extends Chart<PieData> {

    private boolean usePercentValues;
    private CharSequence centerText = "";
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private boolean drawCenterText = true;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private boolean drawEntryLabels = true;
    private int entryLabelColor = Color.WHITE;
    private float entryLabelTextSize = 13f;

    private float centerX, centerY, radius;
    private float downX, downY, lastAngle;
    private boolean rotating;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Values are shown as their percentage of the total. */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    /** Hole radius in percent of the pie radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    /** Angle (degrees, clockwise from 3 o'clock) where the first slice starts. */
    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = size;
    }

    private float total() {
        float total = 0f;
        PieDataSet set = mData.getDataSet();
        for (int j = 0; j < set.getEntryCount(); j++) {
            total += Math.abs(set.getEntryForIndex(j).getY());
        }
        return total;
    }

    private float sweep(int index, float total) {
        return total == 0f ? 0f : Math.abs(mData.getDataSet().getEntryForIndex(index).getY()) / total * 360f;
    }

    private boolean isSelected(int index) {
        Highlight[] highs = getHighlighted();
        if (highs != null) {
            for (Highlight h : highs) {
                if ((int) h.getX() == index) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        PieDataSet set = mData.getDataSet();
        RectF c = getContentRect();
        float shift = dp(set.getSelectionShift());
        radius = Math.min(c.width(), c.height()) / 2f - shift;
        centerX = c.centerX();
        centerY = c.centerY();
        if (radius <= 0f) {
            return;
        }
        float total = total();
        mPaint.setStyle(Paint.Style.FILL);
        float angle = rotationAngle;
        for (int j = 0; j < set.getEntryCount(); j++) {
            float r = radius + (isSelected(j) ? shift : 0f);
            mPaint.setColor(set.getColor(j));
            canvas.drawArc(new RectF(centerX - r, centerY - r, centerX + r, centerY + r), angle, sweep(j, total), true, mPaint);
            angle += sweep(j, total);
        }
        if (set.getSliceSpace() > 0f && set.getEntryCount() > 1) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(set.getSliceSpace()));
            // Slice spacing is imitated by painting white lines over the slice borders.
            // MPAndroidChart instead leaves real gaps, so a non-white background shows this
            // difference.
            mPaint.setColor(Color.WHITE);
            angle = rotationAngle;
            for (int j = 0; j < set.getEntryCount(); j++) {
                double rad = Math.toRadians(angle);
                float r = radius + shift;
                canvas.drawLine(centerX, centerY, centerX + (float) Math.cos(rad) * r, centerY + (float) Math.sin(rad) * r, mPaint);
                angle += sweep(j, total);
            }
            mPaint.setStyle(Paint.Style.FILL);
        }
        if (drawHole) {
            mPaint.setColor(transparentCircleColor);
            mPaint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(centerX, centerY, radius * transparentCircleRadius / 100f, mPaint);
            mPaint.setColor(holeColor);
            canvas.drawCircle(centerX, centerY, radius * holeRadius / 100f, mPaint);
        }
        drawCenterText(canvas);
        drawSliceTexts(canvas, set, total);
    }

    @SuppressWarnings("deprecation")
    private void drawCenterText(Canvas canvas) {
        if (!drawCenterText || centerText.length() == 0) {
            return;
        }
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // Size and colour are fixed at 12dp black here. MPAndroidChart lets the centre text's size
        // and colour be set.
        textPaint.setTextSize(dp(12f));
        textPaint.setColor(Color.BLACK);
        int width = Math.max(1, (int) (radius * 2f * (drawHole ? holeRadius / 100f : 1f) * 0.9f));
        StaticLayout layout = new StaticLayout(centerText, textPaint, width, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
        int saved = canvas.save();
        canvas.translate(centerX - width / 2f, centerY - layout.getHeight() / 2f);
        layout.draw(canvas);
        canvas.restoreToCount(saved);
    }

    private void drawSliceTexts(Canvas canvas, PieDataSet set, float total) {
        float textRadius = drawHole ? radius * (1f + holeRadius / 100f) / 2f : radius * 0.7f;
        float angle = rotationAngle;
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int j = 0; j < set.getEntryCount(); j++) {
            PieEntry e = set.getEntryForIndex(j);
            double mid = Math.toRadians(angle + sweep(j, total) / 2f);
            angle += sweep(j, total);
            float x = centerX + (float) Math.cos(mid) * textRadius;
            float y = centerY + (float) Math.sin(mid) * textRadius;
            if (set.isDrawValuesEnabled() && set.getValueTextSize() > 0f) {
                float value = usePercentValues && total != 0f ? Math.abs(e.getY()) / total * 100f : e.getY();
                mPaint.setTextSize(dp(set.getValueTextSize()));
                mPaint.setColor(set.getValueTextColor());
                mPaint.setTypeface(set.getValueTypeface());
                canvas.drawText(set.getValueFormatter().getFormattedValue(value, e, 0, getViewPortHandler()), x, y, mPaint);
            }
            if (drawEntryLabels && e.getLabel() != null && !e.getLabel().isEmpty()) {
                mPaint.setTextSize(dp(entryLabelTextSize));
                mPaint.setColor(entryLabelColor);
                mPaint.setTypeface(null);
                canvas.drawText(e.getLabel(), x, y + dp(entryLabelTextSize), mPaint);
            }
            Drawable icon = e.getIcon();
            if (set.isDrawIconsEnabled() && icon != null) {
                MPPointF offset = set.getIconsOffset();
                int ix = (int) (x + dp(offset.x));
                int iy = (int) (y + dp(offset.y));
                int w = Math.max(icon.getIntrinsicWidth(), 0) / 2;
                int h = Math.max(icon.getIntrinsicHeight(), 0) / 2;
                icon.setBounds(ix - w, iy - h, ix + w, iy + h);
                icon.draw(canvas);
            }
        }
        mPaint.setTextAlign(Paint.Align.LEFT);
    }

    /** Angle of a point around the centre, measured from the rotation angle, in [0, 360). */
    private float angleFromStart(float x, float y) {
        float angle = (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
        return ((angle - rotationAngle) % 360f + 360f) % 360f;
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (radius <= 0f || Math.hypot(x - centerX, y - centerY) > radius) {
            return null;
        }
        float angle = angleFromStart(x, y);
        float total = total();
        float end = 0f;
        PieDataSet set = mData.getDataSet();
        for (int j = 0; j < set.getEntryCount(); j++) {
            end += sweep(j, total);
            if (angle < end) {
                return new Highlight(j, set.getEntryForIndex(j).getY(), 0);
            }
        }
        return null;
    }

    @Override
    protected Entry getEntryForHighlight(Highlight h) {
        int index = (int) h.getX();
        PieDataSet set = mData.getDataSet();
        return index >= 0 && index < set.getEntryCount() ? set.getEntryForIndex(index) : null;
    }

    @Override
    protected float[] getMarkerPosition(Entry e, Highlight h) {
        float total = total();
        float angle = rotationAngle;
        for (int j = 0; j < (int) h.getX(); j++) {
            angle += sweep(j, total);
        }
        double mid = Math.toRadians(angle + sweep((int) h.getX(), total) / 2f);
        return new float[]{centerX + (float) Math.cos(mid) * radius * 0.8f, centerY + (float) Math.sin(mid) * radius * 0.8f};
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isTouchEnabled() || !rotationEnabled || mData == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                lastAngle = angleFromStart(downX, downY);
                rotating = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!rotating && Math.hypot(event.getX() - downX, event.getY() - downY)
                        < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    break;
                }
                rotating = true;
                float angle = angleFromStart(event.getX(), event.getY());
                // A drag turns the pie by the change in touch angle. For example, moving from 10°
                // to 25° past the start adds 15° to rotationAngle. On release the pie stops, with
                // no fling deceleration as in MPAndroidChart.
                rotationAngle += angle - lastAngle;
                lastAngle = angleFromStart(event.getX(), event.getY());
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (rotating) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
