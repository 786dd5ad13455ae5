/*
 * Shows one user as a single text line, which setItem builds.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import model.FieldForceItem;

public class UserAndRoleListItemBinding extends ViewDataBinding {

    public final TextView userText;
    protected FieldForceItem mItem;

    public UserAndRoleListItemBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root and userText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private UserAndRoleListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.userText = (TextView) bindings[1];
        this.userText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /** Shows the user's name, code and role. */
    public void setItem(FieldForceItem item) {
        this.mItem = item;
        // The text is set at once rather than through a rebind, and item must not be null; e.g.
        // name X, code 17, role Lead gives "X (17) - Lead", and no role gives "X (17)".
        userText.setText(item.getName() + " (" + item.getCode() + ")" + (item.getRole() == null ? "" : " - " + item.getRole()));
    }
}
