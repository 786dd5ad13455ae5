/*
 * Wraps the attendance summary by market screen's root as a data binding with no bound views, and
 * tags it.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AttendanceSummaryByMarketFragmentBinding extends ViewDataBinding {

    public AttendanceSummaryByMarketFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }
}
