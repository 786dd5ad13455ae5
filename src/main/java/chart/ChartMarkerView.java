package chart;

import android.content.Context;

import com.github.mikephil.charting.components.MarkerView;

/** The marker a chart shows over a selected value (layout custom_marker_view). */
public class ChartMarkerView extends MarkerView {

    public ChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }
}
