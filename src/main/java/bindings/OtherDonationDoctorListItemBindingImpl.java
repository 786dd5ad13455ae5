/*
 * The concrete other-donation doctor row binding. It observes zero fields and tags the root view
 * with this binding.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class OtherDonationDoctorListItemBindingImpl extends OtherDonationDoctorListItemBinding {

    public OtherDonationDoctorListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }
}
