/*
 * Wraps one line-chart row for a list adapter: getView inflates or reuses a row layout through a
 * ViewHolder kept in the view tag, fills the name and value labels, then setChart styles a
 * non-interactive LineChart and binds the inherited mChartData. setChart reads mChartData rather
 * than the cd field, so setCd alone does not change what is drawn. mc must be non-null before
 * getView runs, since every axis color is resolved through it, and mTf stays null unless setmTf is
 * called.
 */
package com.zallerix.vi.views.line;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.LineData;
import com.zallerix.vi.R;

public class LineChartItem extends ChartItem {

    private Typeface mTf;
    private Context mc;
    private String name, data;
    private int color, count;
    private ChartData<?> cd;

    public LineChartItem(int count,String name,String data,int color,ChartData<?> cd,Context context) {
        super(cd);
        this.name = name;this.data = data;this.color = color;this.count = count;
        this.cd = cd;mc = context;
    }

    public ChartData<?> getCd() {
        return cd;
    }

    public void setCd(ChartData<?> cd) {
        this.cd = cd;
    }

    public Typeface getmTf() {
        return mTf;
    }

    public void setmTf(Typeface mTf) {
        this.mTf = mTf;
    }

    public Context getMc() {
        return mc;
    }

    public void setMc(Context mc) {
        this.mc = mc;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Constant type id for this row kind; rows sharing it must come from list_item_linechart,
     * because getView casts a recycled view's tag to ViewHolder.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public View getView(int position, View convertView, Context c) {

        ViewHolder holder;

        // A recycled convertView already carries its ViewHolder in the tag, which skips the three
        // findViewById lookups; a view inflated from another layout would fail the cast in the
        // else branch.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(c).inflate(R.layout.list_item_linechart, null);
            holder.chart = (LineChart) convertView.findViewById(R.id.chart);
            holder.name = (TextView) convertView.findViewById(R.id.body_dim_name);
            holder.data = (TextView) convertView.findViewById(R.id.tody_data);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // apply data
        holder.chart.removeAllViews();
        holder.chart.getDescription().setEnabled(false);
        holder.chart.setDrawGridBackground(false);
        // Name, color and value are rewritten on every bind, so a recycled row never keeps the
        // text of the item it showed before.
        holder.name.setText(name);
        holder.name.setTextColor(color);
        holder.data.setText(data);

        //设置图表
        setChart(holder.chart);

        return convertView;
    }

    private static class ViewHolder {
        LineChart chart;
        TextView name;
        TextView data;
    }

    /**
     * 设置曲线图
     * @param chart
     */
    private void setChart(LineChart chart) {
        chart.getDescription().setEnabled(false);
        chart.setDrawGridBackground(false);

        // Touch, drag, scale and pinch are all off, so the chart only displays and never consumes
        // list scroll gestures.
        chart.setTouchEnabled(false);
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(mTf);
        xAxis.setDrawGridLines(false);
        // The x-axis label count equals the count given at construction, for example 7 labels for
        // count 7.
        xAxis.setLabelCount(count);
        xAxis.setDrawAxisLine(true);
        xAxis.setTextColor(mc.getResources().getColor(R.color.appGray));
        xAxis.setTextSize(8);
        xAxis.setAxisLineColor(mc.getResources().getColor(R.color.appf2));

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setAxisLineColor(mc.getResources().getColor(R.color.white));
        leftAxis.setZeroLineColor(mc.getResources().getColor(R.color.white));
        leftAxis.setDrawZeroLine(false);
        leftAxis.setGridColor(mc.getResources().getColor(R.color.appf2));
        leftAxis.setTextColor(mc.getResources().getColor(R.color.appGray));
        leftAxis.setTextSize(8);
        leftAxis.setTypeface(mTf);
        // Four left-axis labels, not forced, and a fixed minimum of 0, so negative values fall
        // below the visible range.
        leftAxis.setLabelCount(4, false);
        leftAxis.setAxisMinimum(0f);
        chart.getAxisRight().setLabelCount(4, false);
        chart.getAxisRight().setEnabled(false);
        chart.getLegend().setEnabled(false);
        // Casts the inherited data to LineData; any other ChartData type throws ClassCastException
        // here.
        chart.setData((LineData) mChartData);
        // Runs a 1000 ms x-axis animation on every bind, so each re-shown row replays it.
        chart.animateX(1000);
    }
}
