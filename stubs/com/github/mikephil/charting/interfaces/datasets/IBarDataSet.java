/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served: only the
 * members the app calls. BarChart draws its entries as plain coloured bars with their values.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/** A set of bars. */
public interface IBarDataSet {
    List<BarEntry> getEntries();
    int getColor(int index);
    String getLabel();
    float getValueTextSize();
}
