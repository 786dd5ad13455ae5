/*
 * Binds the payment filter dialog: tag mapping yields the clear-chemist button and chemist text,
 * findViewById yields the apply and close buttons and the from and to date texts, grouped in two
 * holders. setViewModel observes the model's filter LiveData as field 0, so each new filter
 * invalidates the binding and executeBindings shows its dates and chemist name.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import paymentfilter.DateRangeFilter;
import paymentfilter.PaymentFilterViewModel;
import util.DateUtils;

public class ChemistGrossPaymentListFilterDialogFragmentBinding extends ViewDataBinding {

    public final Button btnClearChemist;
    public final TextView tvChemist;
    public final LayoutButtons layoutButtons;
    public final LayoutDate layoutDate;
    private PaymentFilterViewModel viewModel;

    /** Apply and close. */
    public static class LayoutButtons {
        public final Button btnApply;
        public final Button btnClose;

        LayoutButtons(View root) {
            btnApply = root.findViewById(R.id.btnApply);
            btnClose = root.findViewById(R.id.btnClose);
        }
    }

    /** The period's two days. */
    public static class LayoutDate {
        public final TextView tvFromDate;
        public final TextView tvToDate;

        LayoutDate(View root) {
            tvFromDate = root.findViewById(R.id.tvFromDate);
            tvToDate = root.findViewById(R.id.tvToDate);
        }
    }

    public ChemistGrossPaymentListFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ChemistGrossPaymentListFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used for the filter LiveData.
        super(bindingComponent, root, 1);
        this.btnClearChemist = (Button) bindings[1];
        this.tvChemist = (TextView) bindings[2];
        this.btnClearChemist.setTag(null);
        this.tvChemist.setTag(null);
        this.layoutButtons = new LayoutButtons(root);
        this.layoutDate = new LayoutDate(root);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(PaymentFilterViewModel viewModel) {
        this.viewModel = viewModel;
        // Registering null when there is no model drops the earlier observation.
        updateLiveDataRegistration(0, viewModel != null ? viewModel.getFilter() : null);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false keeps the base class from requesting a second rebind after
        // invalidateAll.
        invalidateAll();
        return false;
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // No model or filter blanks all three texts; a filter without a chemist blanks only the
        // chemist text.
        DateRangeFilter filter = viewModel != null ? viewModel.getFilter().getValue() : null;
        // Dates go through DateUtils.formatDate, not the display format that the details screen
        // uses.
        layoutDate.tvFromDate.setText(filter != null ? DateUtils.formatDate(filter.getFromDate()) : null);
        layoutDate.tvToDate.setText(filter != null ? DateUtils.formatDate(filter.getToDate()) : null);
        tvChemist.setText(filter != null && filter.getChemist() != null ? filter.getChemist().getName() : null);
    }
}
