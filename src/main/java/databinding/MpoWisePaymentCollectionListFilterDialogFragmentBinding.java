/*
 * Binds the collection list's filter dialog. It has clear and pick buttons in slots 1 and 2, an
 * included status spinner in slot 3, apply/cancel buttons and from/to date texts. setViewModel
 * observes the filter LiveData under local id 0, and each change invalidates the binding.
 * executeBindings writes the filter's formatted dates into the date texts. The pick button shows
 * the chosen product's name, or a prompt when there is none.
 */
package databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.widget.TextView;

import dalretra.PaymentDialogViewModel;
import dalretra.PaymentListFilter;
import util.DateUtils;

import com.dalveno.seliconPlus.robiSfaPlus.R;

public class MpoWisePaymentCollectionListFilterDialogFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // Four slots: root (0), clear button (1), pick button (2) and the
        // spinner_layout_for_dialog include at slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"spinner_layout_for_dialog"}, new int[]{3}, new int[]{R.layout.spinner_layout_for_dialog});
    }

    public final Button clearProductButton;
    public final Button productButton;
    public final SpinnerLayoutForDialogBinding statusLayout;
    public final ButtonLayout buttonLayout;
    public final DateLayout dateLayout;
    private PaymentDialogViewModel viewModel;

    /** Apply and cancel. */
    public static class ButtonLayout {
        public final Button applyButton;
        public final Button cancelButton;

        /**
         * Package-private, so only code in this package creates it.
         */
        ButtonLayout(View root) {
            applyButton = root.findViewById(R.id.applyButton);
            cancelButton = root.findViewById(R.id.cancelButton);
        }
    }

    /** The period's two days. */
    public static class DateLayout {
        public final TextView fromDate;
        public final TextView toDate;

        DateLayout(View root) {
            fromDate = root.findViewById(R.id.fromDate);
            toDate = root.findViewById(R.id.toDate);
        }
    }

    public MpoWisePaymentCollectionListFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, null));
    }

    private MpoWisePaymentCollectionListFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the filter registered at id 0.
        super(bindingComponent, root, 1);
        this.clearProductButton = (Button) bindings[1];
        this.productButton = (Button) bindings[2];
        this.statusLayout = (SpinnerLayoutForDialogBinding) bindings[3];
        // Clears the tags mapBindings used to find the buttons.
        this.clearProductButton.setTag(null);
        this.productButton.setTag(null);
        // Links the included status spinner binding to this one.
        setContainedBinding(this.statusLayout);
        this.buttonLayout = new ButtonLayout(root);
        this.dateLayout = new DateLayout(root);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(PaymentDialogViewModel viewModel) {
        this.viewModel = viewModel;
        // Passing null removes the filter observation.
        updateLiveDataRegistration(0, viewModel != null ? viewModel.getFilter() : null);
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
        // With no view model or no filter value, both dates are emptied and the pick button shows
        // the prompt.
        PaymentListFilter filter = viewModel != null ? viewModel.getFilter().getValue() : null;
        dateLayout.fromDate.setText(filter != null ? DateUtils.formatDate(filter.getFromDate()) : null);
        dateLayout.toDate.setText(filter != null ? DateUtils.formatDate(filter.getToDate()) : null);
        // Example: a filter whose product is null shows the mpo_collection_pick_mpo text, while a
        // filter with a chosen product shows that product's name.
        productButton.setText(filter != null && filter.getProduct() != null ? filter.getProduct().getName() : getRoot().getContext().getString(R.string.mpo_collection_pick_mpo));
    }
}
