/*
 * Wraps the monthly attendance report screen's root as a data binding and tags it. It exposes
 * setters for a monthly view model and a shared attendance view model.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AttendanceMonthlyReportFragmentBinding extends ViewDataBinding {

    public AttendanceMonthlyReportFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    public void setViewModel(attendance.AttendanceMonthlyViewModel viewModel) {
    }

    public void setSharedViewModel(attendance2.AttendanceSharedViewModel sharedViewModel) {
    }
}
