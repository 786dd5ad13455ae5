/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served: only the
 * members the app calls. BarChart draws its entries as plain coloured bars with their values.
 */
package com.github.mikephil.charting.components;

/** A part of a chart that can be shown or hidden. */
public abstract class ComponentBase {

    protected boolean enabled = true;
    protected float textSize = 10f;

    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public boolean isEnabled() { return enabled; }
    public void setTextSize(float size) { this.textSize = size; }
}
