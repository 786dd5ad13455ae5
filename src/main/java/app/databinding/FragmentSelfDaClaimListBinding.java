/*
 * Binds the self DA claim list layout. Next to the RecyclerView, it keeps the days count, claim
 * count and total amount. Each setter stores its own value and then rewrites tvSummary from all
 * three.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.seliconPlus.robiSfaPlus.R;

/** The views of fragment_self_da_claim_list: the period's summary and the claim list. */
public class FragmentSelfDaClaimListBinding {

    private final View root;
    public final RecyclerView recyclerView;
    public final TextView tvSummary;
    /**
     * Days, claims and total all start at zero, so the summary shows zeros for any value whose
     * setter has not run yet.
     */
    private int daysCount;
    private int claimCount;
    private double totalAmount;

    private FragmentSelfDaClaimListBinding(View root) {
        this.root = root;
        this.recyclerView = root.findViewById(R.id.recyclerView);
        this.tvSummary = root.findViewById(R.id.tvSummary);
    }

    public static FragmentSelfDaClaimListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentSelfDaClaimListBinding(inflater.inflate(R.layout.fragment_self_da_claim_list, parent, attachToParent));
    }

    public View getRoot() {
        return root;
    }

    /** The summary shows what it holds at once: nothing waits for a lifecycle. */
    public void setLifecycleOwner(LifecycleOwner owner) {
    }

    public void setDaysCount(int daysCount) {
        this.daysCount = daysCount;
        // Each setter redraws the summary at once. Setting all three values writes the text three
        // times, and only the last write has every value.
        showSummary();
    }

    public void setClaimCount(int claimCount) {
        this.claimCount = claimCount;
        showSummary();
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
        showSummary();
    }

    private void showSummary() {
        // The arguments go in the order claims, days, total, which must match the placeholders of
        // self_da_claim_summary_tv. For example, 3 claims over 5 days totalling 1200.5 fill them
        // as 3, 5, 1200.5.
        tvSummary.setText(root.getContext().getString(R.string.self_da_claim_summary_tv, claimCount, daysCount, totalAmount));
    }
}
