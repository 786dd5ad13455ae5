/*
 * Base binding for the daily claim approval queue screen, exposing the claims list and a summary
 * line. setLifecycleOwner must run before setViewModel, because the owner it saves is what the
 * three LiveData observers are bound to. One observer serves all three values. Whenever any of
 * them changes, it rebuilds the whole summary from their current values.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.seliconPlus.robiSfaPlus.R;

public abstract class DaClaimWaitingForApprovalFragmentBinding extends ViewDataBinding {

    public final RecyclerView rvClaims;
    private androidx.lifecycle.LifecycleOwner owner;

    protected DaClaimWaitingForApprovalFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView rvClaims) {
        super(bindingComponent, root, localFieldCount);
        this.rvClaims = rvClaims;
    }

    public static DaClaimWaitingForApprovalFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates the layout through the data binding library with no binding component.
        return inflateInternal(inflater, R.layout.da_claim_waiting_for_approval_fragment, root, attachToRoot, null);
    }

    public static DaClaimWaitingForApprovalFragmentBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.da_claim_waiting_for_approval_fragment, null, false, null);
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        owner = lifecycleOwner;
    }

    /** The queue's date range, its claimants and their total, shown as they change. */
    public void setViewModel(velvano.ui.DaCaldeVioViewModel viewModel) {
        // The summary view is looked up on each call rather than held as a field.
        android.widget.TextView summary = getRoot().findViewById(R.id.tvSummary);
        // A null date range shows as empty. The user count and total are passed as they stand,
        // with the total going through AmountFormatter.
        androidx.lifecycle.Observer<Object> show = value -> summary.setText(getRoot().getContext().getString(
                R.string.da_claim_waiting_summary, viewModel.getDateRange().getValue() == null ? "" : viewModel.getDateRange().getValue(),
                viewModel.getUserCount().getValue(), util.AmountFormatter.format(viewModel.getTotalAmount().getValue())));
        viewModel.getDateRange().observe(owner, show);
        viewModel.getUserCount().observe(owner, show);
        viewModel.getTotalAmount().observe(owner, show);
    }
}
