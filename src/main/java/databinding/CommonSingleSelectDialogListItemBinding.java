/*
 * Binds one single-choice option row as a radio button taken from slot 1 of a two-slot mapped
 * array. setItem labels the button directly, without executeBindings.
 */
package databinding;

import android.view.View;

import model.FilterOption;
import android.widget.RadioButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CommonSingleSelectDialogListItemBinding extends ViewDataBinding {

    public final RadioButton selectButton;
    private boolean mSelectable;

    public CommonSingleSelectDialogListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private CommonSingleSelectDialogListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.selectButton = (RadioButton) bindings[1];
        this.selectButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setItem(FilterOption item) {
        // A null item gives an empty label instead of failing. Only the name is shown, without any
        // description.
        selectButton.setText(item == null ? "" : item.getName());
    }

    public void setSelectable(boolean selectable) {
        this.mSelectable = selectable;
    }
}
