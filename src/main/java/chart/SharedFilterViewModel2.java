package chart;

import android.content.Context;

import com.github.mikephil.charting.components.MarkerView;

/** The marker a chart shows over a selected value (layout custom_marker_view). */
public class SharedFilterViewModel2 extends MarkerView {

    public SharedFilterViewModel2(Context context, int layoutResource) {
        super(context, layoutResource);
    }
}
