/*
 * Binds one multi-select option row as a single checkbox taken from slot 1 of a two-slot mapped
 * array. setItem writes the option's name straight into the checkbox instead of going through
 * executeBindings.
 */
package databinding;

import model.FilterOption;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CommonDialogListItemBinding extends ViewDataBinding {

    public final CheckBox checkBox;
    private boolean mCheckable;

    public CommonDialogListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private CommonDialogListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.checkBox = (CheckBox) bindings[1];
        this.checkBox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setCheckable(boolean checkable) {
        this.mCheckable = checkable;
    }

    public void setItem(FilterOption item) {
        // item must not be null, since its name is read with no check; the label changes at once.
        checkBox.setText(item.getName());
    }
}
