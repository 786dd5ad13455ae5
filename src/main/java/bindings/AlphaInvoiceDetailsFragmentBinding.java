/*
 * Fills an invoice details screen from its view model. setViewModel hooks two LiveData values into
 * observation slots. Any change in either slot invalidates the whole binding, and executeBindings
 * then copies the current invoice and amounts into the views. Status and user text are set from
 * outside through their own setters. executeBindings never writes those two views, so a rebind
 * leaves them as they were.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dalveno.generic.dto.alphaOrder.InvoiceAlphaDetailsDto;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import invoice3.InvoiceDetailsViewModel;

/** The views of alpha_invoice_details_fragment.xml and what the screen puts in them. */
public class AlphaInvoiceDetailsFragmentBinding extends ViewDataBinding {

    public final TextView tvCode;
    public final TextView tvChemist;
    public final TextView tvUser;
    public final TextView tvStatus;
    public final TextView tvNetAmount;
    public final TextView tvDueAmount;
    public final LinearLayout layoutItems;
    public final LinearLayout layoutBelviRel;
    public final LinearLayout layoutGeneralDiscount;
    public final Button btnPayment;
    public final Button btnSalesReturn;

    public AlphaInvoiceDetailsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // The count of 2 sizes the observation slots, which are 0 for the invoice details and 1
        // for the net amount in setViewModel.
        super(bindingComponent, root, 2);
        this.tvCode = root.findViewById(R.id.tvCode);
        this.tvChemist = root.findViewById(R.id.tvChemist);
        this.tvUser = root.findViewById(R.id.tvUser);
        this.tvStatus = root.findViewById(R.id.tvStatus);
        this.tvNetAmount = root.findViewById(R.id.tvNetAmount);
        this.tvDueAmount = root.findViewById(R.id.tvDueAmount);
        this.layoutItems = root.findViewById(R.id.layoutItems);
        this.layoutBelviRel = root.findViewById(R.id.layoutBelviRel);
        this.layoutGeneralDiscount = root.findViewById(R.id.layoutGeneralDiscount);
        this.btnPayment = root.findViewById(R.id.btnPayment);
        this.btnSalesReturn = root.findViewById(R.id.btnSalesReturn);
        setRootTag(root);
        // Schedules a first binding pass. While no view model is set, that pass returns early and
        // the views keep their layout text.
        invalidateAll();
    }

    private InvoiceDetailsViewModel mViewModel;

    public void setViewModel(InvoiceDetailsViewModel viewModel) {
        this.mViewModel = viewModel;
        // Passing null clears whatever was registered in the slot before. Observation of a
        // LiveData starts only once a lifecycle owner is set on this binding.
        updateLiveDataRegistration(0, viewModel == null ? null : viewModel.getInvoiceDetails());
        updateLiveDataRegistration(1, viewModel == null ? null : viewModel.getNetAmount());
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Either slot changing redraws everything. Returning true tells the binding that the
        // change needs a rebind.
        invalidateAll();
        return true;
    }

    /** The invoice's code, chemist, net and due amounts; payment only while a due is left. */
    @Override
    protected void executeBindings() {
        super.executeBindings();
        // Due amount and payment flag are read below but not observed, so they refresh only when
        // the invoice or the net amount changes. With no view model or no invoice yet, nothing is
        // written.
        InvoiceAlphaDetailsDto invoice = mViewModel == null ? null : mViewModel.getInvoiceDetails().getValue();
        if (invoice == null) return;
        tvCode.setText(invoice.getCode());
        // A missing chemist shows as empty text rather than failing.
        tvChemist.setText(invoice.getChemist() == null ? "" : invoice.getChemist().getName());
        // For example, a net amount of 1500.0 shows as "Net: 1500.0".
        tvNetAmount.setText("Net: " + mViewModel.getNetAmount().getValue());
        tvDueAmount.setText("Due: " + mViewModel.getDueAmount().getValue());
        // The button is enabled only on a true value; a null or false value disables it.
        btnPayment.setEnabled(Boolean.TRUE.equals(mViewModel.getPaymentEnabled().getValue()));
    }

    public void setDelivered(boolean delivered) {
    }

    /**
     * Written straight to the view, outside the binding pass.
     */
    public void setStatus(String text) {
        tvStatus.setText(text);
    }

    public void setUser(String text) {
        tvUser.setText(text);
    }
}
