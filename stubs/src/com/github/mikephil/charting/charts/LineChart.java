/* Stand-in for MPAndroidChart (com.github.mikephil.charting), not served here: only the members the app calls. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * A plain line chart: the y range from the left axis' minimum (or the lowest point) to the highest
 * point, grid lines with their values, the x axis with its labels, and each data set as a line
 * through its points with a circle on each. No touch, zoom or animation.
 */
public class LineChart extends ViewGroup {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ChartData<?> data;

    public LineChart(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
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

    public void setData(ChartData<?> data) {
        this.data = data;
        invalidate();
    }

    public ChartData<?> getData() {
        return data;
    }

    public LineData getLineData() {
        return (LineData) data;
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    /** The chart is drawn at once; the library would reveal it from left to right. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    private float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    /**
     * Ignores the axes' enabled and grid-line switches, x position, typeface, zero line, the right
     * axis, value texts, legend and description, all of which the library honours.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) {
            return;
        }
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (Object o : data.getDataSets()) {
            for (Entry e : ((ILineDataSet) o).getEntries()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (minX > maxX) {
            return;
        }
        if (axisLeft.axisMinimum != null) {
            minY = axisLeft.axisMinimum;
        }
        // The top is the highest point exactly, where the library pads the range by about ten
        // percent.
        if (maxY <= minY) {
            maxY = minY + 1;
        }
        float left = dp(32), right = getWidth() - dp(12), top = dp(8), bottom = getHeight() - dp(20);
        float spanX = maxX > minX ? maxX - minX : 1;
        // Draws labelCount plus one grid lines and labels, seven for the default six, where the
        // library aims at about labelCount.
        int yLines = Math.max(1, axisLeft.labelCount);
        paint.setTextSize(dp(axisLeft.textSize));
        for (int i = 0; i <= yLines; i++) {
            float v = minY + (maxY - minY) * i / yLines;
            float y = bottom - (bottom - top) * i / yLines;
            paint.setColor(axisLeft.gridColor);
            canvas.drawLine(left, y, right, y, paint);
            paint.setColor(axisLeft.textColor);
            canvas.drawText(axisLeft.label(v), 0, y, paint);
        }
        paint.setColor(xAxis.axisLineColor);
        canvas.drawLine(left, bottom, right, bottom, paint);
        paint.setColor(xAxis.textColor);
        paint.setTextSize(dp(xAxis.textSize));
        int xLabels = Math.max(1, xAxis.labelCount - 1);
        for (int i = 0; i <= xLabels; i++) {
            float v = minX + spanX * i / xLabels;
            canvas.drawText(xAxis.label(v), left + (right - left) * (v - minX) / spanX, getHeight() - dp(4), paint);
        }
        paint.setStrokeWidth(dp(1.5f));
        for (Object o : data.getDataSets()) {
            ILineDataSet set = (ILineDataSet) o;
            float px = 0, py = 0;
            for (int i = 0; i < set.getEntries().size(); i++) {
                Entry e = set.getEntries().get(i);
                float x = left + (right - left) * (e.getX() - minX) / spanX;
                float y = bottom - (bottom - top) * (e.getY() - minY) / (maxY - minY);
                paint.setColor(set.getColor());
                if (i > 0) {
                    canvas.drawLine(px, py, x, y, paint);
                }
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, dp(3), paint);
                paint.setColor(set.getCircleHoleColor());
                canvas.drawCircle(x, y, dp(1.5f), paint);
                px = x;
                py = y;
            }
        }
        paint.setStrokeWidth(0);
    }
}
