/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served: only the
 * members the app calls. BarChart draws its entries as plain coloured bars with their values.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

/** Bars with a label, their colours (used in turn) and the size of their value texts. */
public class BarDataSet implements IBarDataSet {

    private final List<BarEntry> entries;
    private final String label;
    private int[] colors = {Color.rgb(140, 234, 255)};
    private float valueTextSize = 17f;

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries != null ? entries : new ArrayList<>();
        this.label = label;
    }

    public void setColors(int... colors) { this.colors = colors; }
    public void setValueTextSize(float size) { this.valueTextSize = size; }

    @Override public List<BarEntry> getEntries() { return entries; }
    @Override public int getColor(int index) { return colors[index % colors.length]; }
    @Override public String getLabel() { return label; }
    @Override public float getValueTextSize() { return valueTextSize; }
}
