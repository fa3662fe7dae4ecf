/* Stand-in for MPAndroidChart (com.github.mikephil.charting), not served here: only the members the app calls. */
package com.github.mikephil.charting.data;

import java.util.List;

/** The data sets of a chart. */
public class ChartData<T> {
    protected final List<T> dataSets;

    public ChartData(List<T> dataSets) {
        this.dataSets = dataSets;
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    /** The library recomputes its bounds here; this stand-in computes them when drawing. */
    public void notifyDataChanged() {
    }
}
