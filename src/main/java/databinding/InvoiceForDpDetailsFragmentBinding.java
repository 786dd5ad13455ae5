/*
 * Binds the details screen of the Dp invoice. setViewModel registers the model's invoice LiveData
 * in slot 0, each change invalidates the bindings, and executeBindings then refills the code,
 * chemist, amounts, delivered quantity and the payment button's state from the current invoice.
 * Status and customer texts come from callers through setStatusText and setUserInfo, not from the
 * invoice.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dalveno.generic.dto.dms.InvoiceDto;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import invoice2.InvoiceDpDetailsViewModel;

/** The views of invoice_for_dp_details_fragment.xml and what the screen puts in them. */
public class InvoiceForDpDetailsFragmentBinding extends ViewDataBinding {

    public final TextView tvCode;
    public final TextView tvChemist;
    public final TextView tvCustomer;
    public final TextView tvStatus;
    public final TextView tvNetPayable;
    public final TextView tvDue;
    public final TextView tvQuantity;
    public final LinearLayout itemsContainer;
    public final LinearLayout additionalDiscountContainer;
    public final Button paymentButton;

    public InvoiceForDpDetailsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Reserves one local field slot, which holds the invoice LiveData.
        super(bindingComponent, root, 1);
        this.tvCode = root.findViewById(R.id.tvCode);
        this.tvChemist = root.findViewById(R.id.tvChemist);
        this.tvCustomer = root.findViewById(R.id.tvCustomer);
        this.tvStatus = root.findViewById(R.id.tvStatus);
        this.tvNetPayable = root.findViewById(R.id.tvNetPayable);
        this.tvDue = root.findViewById(R.id.tvDue);
        this.tvQuantity = root.findViewById(R.id.tvQuantity);
        this.itemsContainer = root.findViewById(R.id.itemsContainer);
        // The id here is additionalDiscountContainer (singular), so the layout must use that exact
        // id.
        this.additionalDiscountContainer = root.findViewById(R.id.additionalDiscountContainer);
        this.paymentButton = root.findViewById(R.id.paymentButton);
        setRootTag(root);
        invalidateAll();
    }

    private InvoiceDpDetailsViewModel mViewModel;

    public void setViewModel(InvoiceDpDetailsViewModel viewModel) {
        this.mViewModel = viewModel;
        // Only the invoice is observed. The delivered quantity, total quantity and payable flag
        // are read fresh on each rebind.
        updateLiveDataRegistration(0, viewModel == null ? null : viewModel.getInvoice());
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        invalidateAll();
        // Returning true also asks the base class to rebind after the invalidateAll above.
        return true;
    }

    /** The invoice's code, chemist, amounts and quantities; payment only while a due is left. */
    @Override
    protected void executeBindings() {
        super.executeBindings();
        InvoiceDto invoice = mViewModel == null ? null : mViewModel.getInvoice().getValue();
        // Until an invoice is loaded, every view keeps its layout default or its previous value.
        if (invoice == null) return;
        // Two spaces separate the code from its display date.
        tvCode.setText(invoice.getCode() + "  " + util.DateUtils.formatDisplayDate(invoice.getCreatedAt()));
        // A null chemist yields an empty text instead of a call on null.
        tvChemist.setText(invoice.getChemist() == null ? "" : invoice.getChemist().getName());
        tvNetPayable.setText("Net payable: " + util.AmountFormatter.format(invoice.getNetPayable()));
        tvDue.setText("Due: " + util.AmountFormatter.format(invoice.getDueAmount()));
        // Uses the delivered quantity; for example, 6 delivered of 8 total reads "Quantity: 6 of
        // 8".
        tvQuantity.setText("Quantity: " + mViewModel.getDeliveredQuantity().getValue() + " of " + mViewModel.getTotalQuantity().getValue());
        // A null payable flag counts as false, so payment stays disabled until the model posts
        // true.
        paymentButton.setEnabled(Boolean.TRUE.equals(mViewModel.getPayable().getValue()));
    }

    public void setDelivered(boolean delivered) {
    }

    public void setStatusText(String text) {
        // Set directly by the caller; executeBindings never writes tvStatus.
        tvStatus.setText(text);
    }

    public void setUserInfo(String text) {
        // Writes the text into tvCustomer; this layout exposes no user text view.
        tvCustomer.setText(text);
    }
}
