/*
 * Exposes no views and holds no variables; the constructor only stores this binding on the root
 * view.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class UserLocationTimeLinePointInfoBottomSheetDialogFragmentBinding extends ViewDataBinding {

    public UserLocationTimeLinePointInfoBottomSheetDialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }
}
