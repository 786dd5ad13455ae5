/*
 * Binds the visit plan details screen's root with no tracked fields and no child views, tagging
 * only the root.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DoctorVisitPlanDetailsFragmentBinding extends ViewDataBinding {

    public DoctorVisitPlanDetailsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }
}
