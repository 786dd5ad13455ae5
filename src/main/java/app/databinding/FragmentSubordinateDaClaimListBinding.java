/*
 * Binds the subordinate DA claim list layout. Its summary is driven by LiveData from
 * SubordinateDaClaimViewModel, not by setters. Call setLifecycleOwner before setViewModel: the
 * observers register with the stored owner, and observe cannot work with a null owner.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import util.AmountFormatter;
import velvano.ui.SubordinateDaClaimViewModel;

/** The views of fragment_subordinate_da_claim_list: the summary (days, employees, total) and the claim list. */
public class FragmentSubordinateDaClaimListBinding {

    private final View root;
    public final RecyclerView recyclerView;
    public final TextView tvSummary;
    private LifecycleOwner owner;

    private FragmentSubordinateDaClaimListBinding(View root) {
        this.root = root;
        this.recyclerView = root.findViewById(R.id.recyclerView);
        this.tvSummary = root.findViewById(R.id.tvSummary);
    }

    public static FragmentSubordinateDaClaimListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentSubordinateDaClaimListBinding(inflater.inflate(R.layout.fragment_subordinate_da_claim_list, parent, attachToParent));
    }

    public View getRoot() {
        return root;
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        this.owner = owner;
    }

    /** The summary follows the view model's counts and total. */
    public void setViewModel(SubordinateDaClaimViewModel viewModel) {
        // One observer serves all three LiveData. It ignores the value that changed and rereads
        // all three, so any single change redraws the whole summary in the order employees, days,
        // formatted total.
        Observer<Object> show = value -> tvSummary.setText(root.getContext().getString(R.string.subordinate_da_claim_summary,
                viewModel.getEmployeeCount().getValue(), viewModel.getDaysCount().getValue(),
                AmountFormatter.format(viewModel.getTotalAmount().getValue())));
        // Once the owner is at least started, a LiveData that already holds a value delivers it.
        // The summary may therefore be drawn up to three times when this binding is first
        // attached.
        viewModel.getEmployeeCount().observe(owner, show);
        viewModel.getDaysCount().observe(owner, show);
        viewModel.getTotalAmount().observe(owner, show);
    }
}
