/*
 * Binds the per-user invoice and due report screen: a filter button, a container for report rows
 * and a total line. setViewModel stores the view model and registers its total LiveData in local
 * field slot 0. A change there reaches onFieldChange, which invalidates the bindings, and
 * executeBindings then formats the current total into tvTotal.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.dms.InvoiceAndDueTotal;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import invoicereport.InvoiceAndDueSharedViewModel;
import invoicereport.InvoiceAndDueViewModel;
import util.NumberUtils;

public class InvoiceAndDueReportByUserFragmentBinding extends ViewDataBinding {

    public final Button filterButton;
    public final LinearLayout reportContainer;
    public final TextView tvTotal;
    private InvoiceAndDueViewModel viewModel;

    public InvoiceAndDueReportByUserFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private InvoiceAndDueReportByUserFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one local field slot, which setViewModel fills with the total LiveData.
        super(bindingComponent, root, 1);
        this.filterButton = (Button) bindings[1];
        this.reportContainer = (LinearLayout) bindings[2];
        this.tvTotal = (TextView) bindings[3];
        this.filterButton.setTag(null);
        this.reportContainer.setTag(null);
        this.tvTotal.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(InvoiceAndDueViewModel viewModel) {
        this.viewModel = viewModel;
        // Registering null for a null model clears slot 0, so an earlier model's total no longer
        // drives updates.
        updateLiveDataRegistration(0, viewModel == null ? null : viewModel.getTotal());
        invalidateAll();
    }

    public void setSharedViewModel(InvoiceAndDueSharedViewModel sharedViewModel) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        invalidateAll();
        // The refresh comes from invalidateAll above and not from this return value.
        return false;
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // While there is no view model, or no total has been posted yet, the total stays null and
        // tvTotal is cleared.
        InvoiceAndDueTotal total = viewModel == null ? null : viewModel.getTotal().getValue();
        // Fills invoice_and_due_total with count, invoice amount, collected amount and due amount
        // in that order. A null count is passed as 0L; for example, 5 invoices pass 5L.
        tvTotal.setText(total == null ? null : getRoot().getContext().getString(R.string.invoice_and_due_total,
                total.getInvoiceCount() == null ? 0L : total.getInvoiceCount(), NumberUtils.format(total.getInvoiceAmount()),
                NumberUtils.format(total.getCollectedAmount()), NumberUtils.format(total.getDueAmount())));
    }
}
