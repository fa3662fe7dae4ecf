/* Stand-in for MPAndroidChart (com.github.mikephil.charting), not served here: only the members the app calls. */
package com.github.mikephil.charting.components;

import android.graphics.Color;

/** A vertical axis; its range starts at the minimum when one is set. */
public class YAxis extends AxisBase {
    public Float axisMinimum;
    public boolean drawZeroLine;
    public int zeroLineColor = Color.GRAY;
    public boolean drawTopYLabelEntry = true;

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public void setDrawZeroLine(boolean draw) {
        drawZeroLine = draw;
    }

    public void setZeroLineColor(int color) {
        zeroLineColor = color;
    }

    public void setDrawTopYLabelEntry(boolean draw) {
        drawTopYLabelEntry = draw;
    }
}
