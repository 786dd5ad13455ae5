/*
 * Binds the gross payment details screen: tag mapping yields the image, payment container and
 * status text, while findViewById yields the chemist, user, amount and date texts and the approve
 * and reject buttons. setViewModel registers the model's details LiveData as observed field 0, so
 * each change invalidates the binding and executeBindings redraws every text from the current
 * value.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.widget.Button;

import com.dalveno.generic.dto.zenbeTec.ZenbeTecDetailsDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import paymentfilter.ZenbeTecDetailsViewModel;
import util.AmountFormatter;
import util.DateUtils;

public class ChemistGrossPaymentDetailsFragmentBinding extends ViewDataBinding {

    public final ImageView imageView;
    public final LinearLayout paymentContainer;
    public final TextView statusText;
    public final TextView tvChemist;
    public final TextView tvUser;
    public final TextView tvAmount;
    public final TextView tvDate;
    public final ActionLayout actionLayout;
    private ZenbeTecDetailsViewModel viewModel;

    /** Approve and reject. */
    public static class ActionLayout {
        public final Button approveButton;
        public final Button rejectButton;

        ActionLayout(View root) {
            approveButton = root.findViewById(R.id.approveButton);
            rejectButton = root.findViewById(R.id.rejectButton);
        }
    }

    public ChemistGrossPaymentDetailsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ChemistGrossPaymentDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved for the details LiveData registered in setViewModel.
        super(bindingComponent, root, 1);
        this.imageView = (ImageView) bindings[1];
        this.paymentContainer = (LinearLayout) bindings[2];
        this.statusText = (TextView) bindings[3];
        this.imageView.setTag(null);
        this.paymentContainer.setTag(null);
        this.statusText.setTag(null);
        this.tvChemist = root.findViewById(R.id.tvChemist);
        this.tvUser = root.findViewById(R.id.tvUser);
        this.tvAmount = root.findViewById(R.id.tvAmount);
        this.tvDate = root.findViewById(R.id.tvDate);
        this.actionLayout = new ActionLayout(root);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(ZenbeTecDetailsViewModel viewModel) {
        this.viewModel = viewModel;
        // Registering null when there is no model drops any earlier registration.
        updateLiveDataRegistration(0, viewModel != null ? viewModel.getDetails() : null);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false keeps the base class from requesting a second rebind, as invalidateAll
        // already did.
        invalidateAll();
        return false;
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // The value is read here, not observed; a null model or value blanks every text.
        ZenbeTecDetailsDTO details = viewModel != null ? viewModel.getDetails().getValue() : null;
        tvChemist.setText(details != null && details.getChemist() != null ? details.getChemist().getName() : null);
        tvUser.setText(details != null && details.getUser() != null ? details.getUser().getName() : null);
        tvAmount.setText(details != null ? AmountFormatter.format(details.getAmount()) : null);
        tvDate.setText(details != null ? DateUtils.formatDisplayDate(details.getCreatedAt()) : null);
        // No details gives 0 and a null status text; isApproved null means pending, true approved
        // and false rejected, so details with isApproved() false show R.string.common_rejected.
        int status = details == null ? 0 : details.isApproved() == null ? R.string.common_pending
                : details.isApproved() ? R.string.common_approved : R.string.common_rejected;
        statusText.setText(status == 0 ? null : getRoot().getContext().getString(status));
    }
}
