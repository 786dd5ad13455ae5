/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served: only the
 * members the app calls. BarChart draws its entries as plain coloured bars with their values.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/** A bar chart: each entry a bar at its x, as high as its value on the left axis, with its value and its x label. */
public class BarChart extends View {

    /**
     * Draws each entry as a bar between the left axis' bottom and top, with its value above and,
     * when the x axis is enabled, its x label below. Unlike MPAndroidChart, it never draws the
     * legend, description or right axis and does not respond to touch.
     */
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ChartData<IBarDataSet> data;
    private MarkerView marker;
    private boolean pinchZoom;
    private boolean drawBarShadow;
    private boolean drawGridBackground;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() { return description; }
    public Legend getLegend() { return legend; }
    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    /**
     * These settings and the marker are only stored here, and onDraw ignores them. MPAndroidChart
     * applies pinch zoom, bar shadows, the grid background and the marker.
     */
    public void setPinchZoom(boolean enabled) { this.pinchZoom = enabled; }
    public void setDrawBarShadow(boolean enabled) { this.drawBarShadow = enabled; }
    public void setDrawGridBackground(boolean enabled) { this.drawGridBackground = enabled; }
    public void setMarker(MarkerView marker) { this.marker = marker; }
    public ChartData<IBarDataSet> getData() { return data; }

    public void setData(ChartData<IBarDataSet> data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) return;
        float highest = 0;
        float lastX = 0;
        for (IBarDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getEntries()) {
                highest = Math.max(highest, e.getY());
                lastX = Math.max(lastX, e.getX());
            }
        }
        float top = axisLeft.top(highest);
        float bottom = axisLeft.bottom();
        float range = top - bottom <= 0 ? 1 : top - bottom;
        float slot = getWidth() / (lastX + 1);
        float base = getHeight() * 0.85f;
        for (IBarDataSet set : data.getDataSets()) {
            paint.setTextSize(set.getValueTextSize());
            int i = 0;
            for (BarEntry e : set.getEntries()) {
                float left = e.getX() * slot + slot * 0.15f;
                float barTop = base - base * (e.getY() - bottom) / range;
                paint.setColor(set.getColor(i++));
                canvas.drawRect(left, barTop, left + slot * 0.7f, base, paint);
                paint.setColor(Color.BLACK);
                canvas.drawText(data.getValueFormatter().getFormattedValue(e.getY()), left, barTop - 4, paint);
                if (xAxis.isEnabled()) {
                    canvas.drawText(xAxis.getValueFormatter().getFormattedValue(e.getX()), left, base + set.getValueTextSize() + 4, paint);
                }
            }
        }
    }
}
