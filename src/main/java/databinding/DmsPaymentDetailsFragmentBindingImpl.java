/*
 * Concrete payment details binding; it reserves one observed field slot, which the parent fills
 * with the payment LiveData under id 0.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DmsPaymentDetailsFragmentBindingImpl extends DmsPaymentDetailsFragmentBinding {

    public DmsPaymentDetailsFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        setRootTag(root);
    }
}
