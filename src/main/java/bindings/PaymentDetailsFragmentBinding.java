/*
 * Holds the payment details screen's views and two variables, a status string and a view model.
 * setViewModel observes the view model's payment LiveData in local field slot 0, so each new
 * payment value triggers a rebind in the subclass. There, executeBindings writes the chemist,
 * amount, collector, time and status texts. The approve and reject buttons are found under root
 * when the binding is built.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import paymentui.PaymentDetailsViewModel;

public abstract class PaymentDetailsFragmentBinding extends ViewDataBinding {

    public final LinearLayout approvalLayout;
    public final Button editButton;
    public final ImageView ivImage;
    public final LinearLayout llPaymentList;
    public final TextView tvStatus;
    public final TextView tvChemist;
    public final TextView tvAmount;
    public final TextView tvCollectedBy;
    public final TextView tvCollectionTime;
    /**
     * Built from root in the constructor, so both buttons are looked up once. A missing id leaves
     * that button null.
     */
    public final ApprovalButtons approvalButtons;
    /**
     * The last value given to setStatus, kept alongside the text it wrote.
     */
    protected String mStatus;
    protected PaymentDetailsViewModel mViewModel;

    /** The approve and reject buttons. */
    public static class ApprovalButtons {
        public final Button approveButton;
        public final Button rejectButton;

        /**
         * Searches root and its descendants, so the buttons may sit anywhere inside the screen
         * layout.
         */
        ApprovalButtons(View root) {
            approveButton = root.findViewById(R.id.approveButton);
            rejectButton = root.findViewById(R.id.rejectButton);
        }
    }

    protected PaymentDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout approvalLayout, Button editButton, ImageView ivImage, LinearLayout llPaymentList, TextView tvStatus, TextView tvChemist, TextView tvAmount, TextView tvCollectedBy, TextView tvCollectionTime) {
        super(bindingComponent, root, localFieldCount);
        this.approvalLayout = approvalLayout;
        this.editButton = editButton;
        this.ivImage = ivImage;
        this.llPaymentList = llPaymentList;
        this.tvStatus = tvStatus;
        this.tvChemist = tvChemist;
        this.tvAmount = tvAmount;
        this.tvCollectedBy = tvCollectedBy;
        this.tvCollectionTime = tvCollectionTime;
        this.approvalButtons = new ApprovalButtons(root);
    }

    /**
     * Writes the text right away, without a binding pass. The next executeBindings in the subclass
     * overwrites tvStatus from the payment.
     */
    public void setStatus(String status) {
        this.mStatus = status;
        tvStatus.setText(status);
    }

    public void setViewModel(PaymentDetailsViewModel viewModel) {
        this.mViewModel = viewModel;
        // Slot 0 is the only observed field, and a null view model unregisters it. invalidateAll
        // then schedules a pass that re-reads the payment through the new view model.
        updateLiveDataRegistration(0, viewModel != null ? viewModel.getPayment() : null);
        invalidateAll();
    }

    /** The MPO-wise collection's details (shown by its own binding). */
    public void setViewModel(dalretra.PaymentDetailsViewModel viewModel) {
    }
}
