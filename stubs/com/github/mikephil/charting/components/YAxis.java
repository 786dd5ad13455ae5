/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served: only the
 * members the app calls. BarChart draws its entries as plain coloured bars with their values.
 */
package com.github.mikephil.charting.components;

/** A vertical axis. */
public class YAxis extends AxisBase {

    private float spaceTop = 10f;

    /** The room above the highest value, in percent of the range. */
    public void setSpaceTop(float percent) { this.spaceTop = percent; }

    /** The top of the axis: the maximum set, or the highest value plus the room above it. */
    public float top(float highest) {
        return axisMaximum != null ? axisMaximum : highest * (1 + spaceTop / 100f);
    }

    public float bottom() { return axisMinimum != null ? axisMinimum : 0f; }
}
