/*
 * Concrete filter sheet binding that relies on the base constructor's id lookups and only tags the
 * root.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class SeenRxListFilterDialogFragmentBindingImpl extends SeenRxListFilterDialogFragmentBinding {

    public SeenRxListFilterDialogFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }
}
