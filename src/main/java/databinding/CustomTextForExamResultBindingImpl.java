/*
 * Binds the custom exam result text layout, holding no variables or views and only tagging the
 * root view with this binding.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CustomTextForExamResultBindingImpl extends ViewDataBinding {

    public CustomTextForExamResultBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }
}
