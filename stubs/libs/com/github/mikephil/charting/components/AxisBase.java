/*
 * Stand-in for MPAndroidChart's AxisBase: the label, grid and range settings of a chart axis.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {

    /** Used when no formatter is set: whole numbers without decimals, others with one. */
    private static final IAxisValueFormatter DEFAULT_FORMATTER = (value, axis) ->
            value == (long) value ? String.valueOf((long) value) : String.format("%.1f", value);

    private boolean drawGridLines = true;
    private float granularity = 1f;
    private int labelCount = 6;
    private IAxisValueFormatter valueFormatter;
    private boolean axisMinCustom;
    private float axisMinimum;
    private boolean centerAxisLabels;

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setLabelCount(int count) {
        // No clamping happens in this stub, so any count is kept. MPAndroidChart clamps the label
        // count to the range 2 to 25.
        labelCount = count;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        // MPAndroidChart's default formatter takes its number of decimals from the axis range.
        // This stub always uses either zero decimals or one.
        return valueFormatter == null ? DEFAULT_FORMATTER : valueFormatter;
    }

    public void setAxisMinimum(float min) {
        axisMinCustom = true;
        axisMinimum = min;
    }

    public boolean isAxisMinCustom() {
        return axisMinCustom;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setCenterAxisLabels(boolean enabled) {
        centerAxisLabels = enabled;
    }

    public boolean isCenterAxisLabelsEnabled() {
        return centerAxisLabels;
    }
}
