/*
 * Fills the shared payment-details views from an MPO-wise collection's details. The constructor
 * finds each view by id and hands them to PaymentDetailsFragmentBinding with one observed field.
 * setViewModel observes the details LiveData under local id 0, and each change invalidates the
 * binding. executeBindings then writes the chemist name, formatted amount, collector name and
 * display time. It clears each of these when any part is missing.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.dalveno.generic.dto.mpoWisePayment.MpoWisePaymentCollectionDetailsDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import bindings.PaymentDetailsFragmentBinding;
import dalretra.PaymentDetailsViewModel;
import util.AmountFormatter;
import util.DateUtils;

/** An MPO-wise collection's details: the payment details' views in their own layout. */
public class MpoWisePaymentCollectionDetailsFragmentBinding extends PaymentDetailsFragmentBinding {

    private PaymentDetailsViewModel viewModel;

    public MpoWisePaymentCollectionDetailsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Views are passed positionally, so their order must match the parent constructor's
        // parameters; 1 is the count of observed fields.
        super(bindingComponent, root, 1, root.findViewById(R.id.approvalLayout), root.findViewById(R.id.editButton), root.findViewById(R.id.ivImage),
                root.findViewById(R.id.llPaymentList), root.findViewById(R.id.tvStatus), root.findViewById(R.id.tvChemist), root.findViewById(R.id.tvAmount),
                root.findViewById(R.id.tvCollectedBy), root.findViewById(R.id.tvCollectionTime));
        setRootTag(root);
    }

    @Override
    public void setViewModel(PaymentDetailsViewModel viewModel) {
        this.viewModel = viewModel;
        // A null view model removes the details observation.
        updateLiveDataRegistration(0, viewModel != null ? viewModel.getDetails() : null);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        invalidateAll();
        return false;
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // With no view model or no details value, every text below is set to null and so emptied.
        MpoWisePaymentCollectionDetailsDTO details = viewModel != null ? viewModel.getDetails().getValue() : null;
        // A details value without a chemist empties the chemist text; the collector text behaves
        // the same way for a missing user.
        tvChemist.setText(details != null && details.getChemist() != null ? details.getChemist().getName() : null);
        tvAmount.setText(details != null ? AmountFormatter.format(details.getAmount()) : null);
        tvCollectedBy.setText(details != null && details.getUser() != null ? details.getUser().getName() : null);
        // Uses formatDisplayDate for the creation time.
        tvCollectionTime.setText(details != null ? DateUtils.formatDisplayDate(details.getCreatedAt()) : null);
    }
}
