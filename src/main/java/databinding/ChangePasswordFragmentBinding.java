/*
 * Exposes the change-password form's two password inputs and its button, found by tag mapping; the
 * binding holds no variables and sets no text.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ChangePasswordFragmentBinding extends ViewDataBinding {

    public final EditText etOldPassword;
    public final EditText etNewPassword;
    public final Button btnChangePassword;

    public ChangePasswordFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots are mapped; slots 1 to 3 hold the old password, new password and button, in
        // that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ChangePasswordFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.etOldPassword = (EditText) bindings[1];
        this.etNewPassword = (EditText) bindings[2];
        this.btnChangePassword = (Button) bindings[3];
        this.etOldPassword.setTag(null);
        this.etNewPassword.setTag(null);
        this.btnChangePassword.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
