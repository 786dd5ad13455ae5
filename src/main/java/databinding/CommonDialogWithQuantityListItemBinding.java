/*
 * Binds one option row as a checkbox whose label joins the option's name and description; the
 * checkbox is slot 1 of a two-slot mapped array.
 */
package databinding;

import android.view.View;

import model.FilterOption;
import android.widget.CheckBox;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CommonDialogWithQuantityListItemBinding extends ViewDataBinding {

    public final CheckBox checkBox;

    /** Shows the option's name, and its description once one is given. */
    public void setItem(FilterOption item) {
        // A null item clears the label, and a null description leaves the name on its own. For
        // example, name "Box" with description "12" gives "Box (12)".
        checkBox.setText(item == null ? "" : item.getDescription() == null ? item.getName()
                : item.getName() + " (" + item.getDescription() + ")");
    }

    public CommonDialogWithQuantityListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private CommonDialogWithQuantityListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.checkBox = (CheckBox) bindings[1];
        this.checkBox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
