/*
 * Binds a progress dialog's root view with no observed fields or kept views, and tags the root
 * with this binding.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AlertDialogueWithProgressBarBinding extends ViewDataBinding {

    public AlertDialogueWithProgressBarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }
}
