/*
 * No variables and no view references; the constructor stores this binding on the root view via
 * setRootTag.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TourPlanFilterDialogFragmentBinding extends ViewDataBinding {

    public TourPlanFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }
}
