/*
 * Exposes the gross payment list screen: tag mapping yields the three approval-state chips, their
 * group and the recycler view, and the total text is found by id. setViewModel only stores the
 * model and starts no binding, so the total is written through setAmount, and the static inflate
 * methods build this binding from the chemist_gross_payment_list_fragment layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.widget.TextView;

import paymentfilter.ZenbeTecListViewModel;
import util.AmountFormatter;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.android.material.chip.Chip;

public class ChemistGrossPaymentListFragmentBinding extends ViewDataBinding {

    public final Chip approvedChip;
    public final ViewGroup chipGroup;
    public final Chip pendingChip;
    public final RecyclerView recyclerView;
    public final Chip rejectedChip;
    public final TextView tvAmount;
    private ZenbeTecListViewModel viewModel;

    public ChemistGrossPaymentListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots are mapped; slots 1 to 5 hold the chips, group and list in the order assigned
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private ChemistGrossPaymentListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.approvedChip = (Chip) bindings[1];
        this.chipGroup = (ViewGroup) bindings[2];
        this.pendingChip = (Chip) bindings[3];
        this.recyclerView = (RecyclerView) bindings[4];
        this.rejectedChip = (Chip) bindings[5];
        this.approvedChip.setTag(null);
        this.chipGroup.setTag(null);
        this.pendingChip.setTag(null);
        this.recyclerView.setTag(null);
        this.rejectedChip.setTag(null);
        this.tvAmount = root.findViewById(R.id.tvAmount);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(ZenbeTecListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /** The total of the payments in the chosen approval state. */
    public void setAmount(Double amount) {
        // The amount is formatted by AmountFormatter and placed into the gross_payment_total
        // string resource, with no null check of its own.
        tvAmount.setText(getRoot().getContext().getString(R.string.gross_payment_total, AmountFormatter.format(amount)));
    }

    public static ChemistGrossPaymentListFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates the layout and binds it with no binding component.
        return inflateInternal(inflater, R.layout.chemist_gross_payment_list_fragment, root, attachToRoot, null);
    }

    public static ChemistGrossPaymentListFragmentBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent and without attaching the view.
        return inflateInternal(inflater, R.layout.chemist_gross_payment_list_fragment, null, false, null);
    }
}
