/*
 * Fills the filter dialog's from and to date texts from the view model's criteria, and rebinds
 * whenever the observed criteria LiveData changes.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import filter.FilterCriteria;
import util.DateUtils;

public class DmsPaymentListFilterDialogFragmentBindingImpl extends DmsPaymentListFilterDialogFragmentBinding {

    public DmsPaymentListFilterDialogFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        setRootTag(root);
        // Schedules a first pass so the date fields get bound; they stay blank until a view model
        // with criteria is set.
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
        // Either date text is left empty when the view model or its current criteria is null.
        FilterCriteria criteria = mFilterViewModel != null ? mFilterViewModel.getCriteria().getValue() : null;
        dateLayout.fromDate.setText(criteria != null ? DateUtils.formatDate(criteria.getFromDate()) : null);
        dateLayout.toDate.setText(criteria != null ? DateUtils.formatDate(criteria.getToDate()) : null);
    }
}
