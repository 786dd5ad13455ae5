/*
 * Builds a collection list row by finding the status, chemist, amount and collector views by id
 * and passing them to PaymentListItemBinding with no observed fields.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import bindings.PaymentListItemBinding;

/** An MPO-wise collection's row: the payment row's views in their own layout. */
public class MpoWisePaymentCollectionListItemBinding extends PaymentListItemBinding {

    public MpoWisePaymentCollectionListItemBinding(DataBindingComponent bindingComponent, View root) {
        // Views are passed positionally, so their order must match the parent constructor's
        // parameters.
        super(bindingComponent, root, 0, root.findViewById(R.id.statusText), root.findViewById(R.id.tvChemist), root.findViewById(R.id.tvAmount), root.findViewById(R.id.tvCollectedBy));
        setRootTag(root);
    }
}
