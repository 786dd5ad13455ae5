/*
 * Binds the add exam screen by tagging its root view; no child views or variables are mapped.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ExamV2AddFragmentBinding extends ViewDataBinding {

    public ExamV2AddFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }
}
