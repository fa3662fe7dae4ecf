/* Stand-in for MPAndroidChart (com.github.mikephil.charting), not served here: only the members the app calls. */
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/** What an axis draws: its line, grid, labels and their style. */
public class AxisBase {
    public boolean enabled = true;
    public boolean drawGridLines = true;
    public boolean drawAxisLine = true;
    public int labelCount = 6;
    public boolean forceLabels;
    public int textColor = Color.BLACK;
    public float textSize = 10f;
    public Typeface typeface;
    public int axisLineColor = Color.GRAY;
    public int gridColor = Color.LTGRAY;
    public IAxisValueFormatter valueFormatter;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    public void setDrawAxisLine(boolean drawAxisLine) {
        this.drawAxisLine = drawAxisLine;
    }

    public void setLabelCount(int count) {
        labelCount = count;
    }

    public void setLabelCount(int count, boolean force) {
        labelCount = count;
        forceLabels = force;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    /** In dp, as the library takes it. */
    public void setTextSize(float size) {
        textSize = size;
    }

    public void setTypeface(Typeface tf) {
        typeface = tf;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public void setValueFormatter(IAxisValueFormatter f) {
        valueFormatter = f;
    }

    /** The label of a value: the formatter's, or the number. */
    public String label(float value) {
        return valueFormatter != null ? valueFormatter.getFormattedValue(value, this) : String.valueOf(Math.round(value * 10) / 10f);
    }
}
