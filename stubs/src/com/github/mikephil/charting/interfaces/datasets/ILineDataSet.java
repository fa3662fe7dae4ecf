/* Stand-in for MPAndroidChart (com.github.mikephil.charting), not served here: only the members the app calls. */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

/** A line's points and colours. */
public interface ILineDataSet {
    List<Entry> getEntries();

    int getColor();

    int getCircleColor();

    int getCircleHoleColor();
}
