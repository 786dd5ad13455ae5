/*
 * Binds the exam result screen by tagging its root; no child views or variables are mapped.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ExamResultFragmentBinding extends ViewDataBinding {

    public ExamResultFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }
}
