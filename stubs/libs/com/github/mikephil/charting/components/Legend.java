/*
 * Stand-in for MPAndroidChart's Legend: when enabled, the chart draws a colour box and the label
 * of every data set along its bottom edge.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
