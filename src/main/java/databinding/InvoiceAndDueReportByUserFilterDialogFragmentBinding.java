/*
 * Binds the filter dialog of the per-user invoice and due report. Two included blocks, a date
 * range and the filter buttons, are wrapped from slots 1 and 2 of the mapped array. setViewModel
 * copies the shared filter's from and to dates into the range's text fields as formatted strings.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bindings.DateRangeLayoutBinding;
import bindings.FilterButtonsLayoutBinding;
import invoicereport.InvoiceAndDueSharedViewModel;
import util.DateUtils;

public class InvoiceAndDueReportByUserFilterDialogFragmentBinding extends ViewDataBinding {

    public final DateRangeLayoutBinding layoutDateRange;
    public final FilterButtonsLayoutBinding layoutButtons;

    public InvoiceAndDueReportByUserFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private InvoiceAndDueReportByUserFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each included layout is wrapped in its own binding class, so children such as etFromDate
        // are reached through these two members.
        this.layoutDateRange = new DateRangeLayoutBinding((View) bindings[1]);
        this.layoutButtons = new FilterButtonsLayoutBinding((View) bindings[2]);
        setRootTag(root);
        invalidateAll();
    }

    /** Shows the filter's period as the dialog opens. */
    public void setViewModel(InvoiceAndDueSharedViewModel viewModel) {
        // With no view model or no filter, both date fields keep whatever text they already hold.
        if (viewModel == null || viewModel.getFilter() == null) return;
        // Each date is formatted by DateUtils.formatDate, so the field holds display text and not
        // a date value.
        layoutDateRange.etFromDate.setText(DateUtils.formatDate(viewModel.getFilter().getFromDate()));
        layoutDateRange.etToDate.setText(DateUtils.formatDate(viewModel.getFilter().getToDate()));
    }
}
