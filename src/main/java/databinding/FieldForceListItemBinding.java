/*
 * Fills one row of the field-force user list from a UserItem. setItem stores the item and
 * invalidates the binding, and executeBindings then copies the name, code and role into the three
 * text views. Nothing is observed, so a change inside the same item object only shows after
 * setItem or invalidateAll is called again.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import model.UserItem;

public class FieldForceListItemBinding extends ViewDataBinding {

    public final ImageView image;
    public final TextView tvName;
    public final TextView tvCode;
    public final TextView tvRole;
    private UserItem mItem;

    public FieldForceListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private FieldForceListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.image = (ImageView) bindings[1];
        this.tvName = (TextView) bindings[2];
        this.tvCode = (TextView) bindings[3];
        this.tvRole = (TextView) bindings[4];
        this.image.setTag(null);
        this.tvName.setTag(null);
        this.tvCode.setTag(null);
        this.tvRole.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setItem(UserItem item) {
        this.mItem = item;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // A null item blanks all three text views, which clears a recycled row; the image view is
        // not touched here.
        tvName.setText(mItem == null ? null : mItem.getName());
        tvCode.setText(mItem == null ? null : mItem.getCode());
        tvRole.setText(mItem == null ? null : mItem.getRole());
    }
}
