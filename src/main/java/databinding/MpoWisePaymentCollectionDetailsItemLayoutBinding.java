/*
 * Shows one payment of a collection, with its method and formatted amount, in two text views found
 * by id. Nothing is observed, so the text changes only when setPayment is called.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.mpoWisePayment.MpoWisePaymentCollectionDetailsDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import util.AmountFormatter;

public class MpoWisePaymentCollectionDetailsItemLayoutBinding extends ViewDataBinding {

    public final TextView tvPaymentMethod;
    public final TextView tvAmount;

    public MpoWisePaymentCollectionDetailsItemLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        tvPaymentMethod = root.findViewById(R.id.tvPaymentMethod);
        tvAmount = root.findViewById(R.id.tvAmount);
        setRootTag(root);
    }

    /** One payment of the collection: how it was paid and how much. */
    public void setPayment(MpoWisePaymentCollectionDetailsDTO.PaymentDTO payment) {
        // A null payment empties both texts.
        tvPaymentMethod.setText(payment != null ? payment.getPaymentMethod() : null);
        tvAmount.setText(payment != null ? AmountFormatter.format(payment.getAmount()) : null);
    }
}
