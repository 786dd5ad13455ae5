/*
 * Wraps one doctor row of the brand-wise call plan as a data binding with no bound views, and tags
 * its root.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CallPlanBrandWiseDoctorListItemBinding extends ViewDataBinding {

    public CallPlanBrandWiseDoctorListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }
}
