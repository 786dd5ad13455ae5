/*
 * Exposes a bar chart view from a layout with two binding slots, the root and the chart. There is
 * nothing to bind, so the constructor asks for no rebind and leaves the chart's setup to callers.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;

public class UserAttendanceReportFragmentBinding extends ViewDataBinding {

    public final BarChart chart;

    public UserAttendanceReportFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private UserAttendanceReportFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.chart = (BarChart) bindings[1];
        this.chart.setTag(null);
        setRootTag(root);
    }
}
