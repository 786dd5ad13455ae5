/*
 * Holds the two text views of one institute row and fills them from an InstituteItem. The
 * constructor reads slots 1 and 2 of a three-slot mapped array, and setItem writes the name and
 * address straight to those views.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import model.InstituteItem;

public class InstituteListItemBinding extends ViewDataBinding {

    public final TextView tvName;
    public final TextView tvAddress;

    public InstituteListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private InstituteListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvName = (TextView) bindings[1];
        this.tvAddress = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void setItem(InstituteItem item) {
        // A null item sets both texts to null, so no values from an earlier item remain.
        tvName.setText(item != null ? item.getName() : null);
        tvAddress.setText(item != null ? item.getAddress() : null);
    }
}
