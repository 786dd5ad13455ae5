/*
 * Passes no tracked fields to the base and tags the root; the base constructor has already filled
 * the holders.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class QuarterTargetFilterDialogFragmentBindingImpl extends QuarterTargetFilterDialogFragmentBinding {

    public QuarterTargetFilterDialogFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }
}
