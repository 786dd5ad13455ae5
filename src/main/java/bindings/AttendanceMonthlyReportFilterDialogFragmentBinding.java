/*
 * Wraps the monthly attendance report filter dialog's root as a data binding with no bound views,
 * and tags the root.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AttendanceMonthlyReportFilterDialogFragmentBinding extends ViewDataBinding {

    public AttendanceMonthlyReportFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }
}
