/*
 * Stand-in for MPAndroidChart's Description: the text a chart draws in its bottom right corner.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    private final String text = "Description Label";

    public String getText() {
        return text;
    }
}
