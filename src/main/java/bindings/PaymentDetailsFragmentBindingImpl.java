/*
 * The concrete payment details binding. It maps ten slots of bound views, observes one LiveData
 * field and fills the text views from the current payment on each binding pass. Any change to the
 * observed payment invalidates every binding, so the whole screen is rewritten.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.dalveno.generic.dto.PaymentDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;

public class PaymentDetailsFragmentBindingImpl extends PaymentDetailsFragmentBinding {

    public PaymentDetailsFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array length is 10. Slots 1 to 9 are passed to the base class in constructor order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, null));
    }

    private PaymentDetailsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves the single slot that setViewModel uses for the payment
        // LiveData.
        super(bindingComponent, root, 1, (LinearLayout) bindings[1], (Button) bindings[2], (ImageView) bindings[3], (LinearLayout) bindings[4], (TextView) bindings[5],
                (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9]);
        this.approvalLayout.setTag(null);
        this.editButton.setTag(null);
        this.ivImage.setTag(null);
        this.llPaymentList.setTag(null);
        this.tvStatus.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any observed change dirties every binding. invalidateAll already requests the rebind,
        // and returning false keeps the base class from requesting another.
        invalidateAll();
        return false;
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // A view model whose LiveData has no value yet yields null, which blanks all texts below.
        PaymentDTO payment = mViewModel != null ? mViewModel.getPayment().getValue() : null;
        tvChemist.setText(payment != null && payment.getChemist() != null ? payment.getChemist().getName() : null);
        // The raw value is turned into text with String.valueOf, not formatted. A null amount
        // clears the text.
        tvAmount.setText(payment != null && payment.getAmount() != null ? String.valueOf(payment.getAmount()) : null);
        tvCollectedBy.setText(payment != null && payment.getUser() != null ? payment.getUser().getName() : null);
        tvCollectionTime.setText(payment != null ? payment.getCollectionTime() : null);
        // Chooses a string resource, with 0 meaning no payment. A null isApproved gives pending,
        // true gives approved and false gives rejected.
        int status = payment == null ? 0 : payment.getIsApproved() == null ? R.string.common_pending
                : payment.getIsApproved() ? R.string.common_approved : R.string.common_rejected;
        // 0 clears the text. Any other id is resolved to its string through the root view's
        // context.
        tvStatus.setText(status == 0 ? null : getRoot().getContext().getString(status));
    }
}
