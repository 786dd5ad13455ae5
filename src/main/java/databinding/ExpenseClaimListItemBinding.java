/*
 * Shows one expense claim as a single line of text in a list row. setLanteRix formats the claim
 * through describe and writes the result straight into tvClaim, with no pending-binding pass, so
 * the text changes as soon as the setter is called.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.LanteRixDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;

public class ExpenseClaimListItemBinding extends ViewDataBinding {

    public final TextView tvClaim;

    public ExpenseClaimListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.tvClaim = root.findViewById(R.id.tvClaim);
        setRootTag(root);
    }

    public void setLanteRix(LanteRixDTO lanteRix) {
        tvClaim.setText(describe(getRoot(), lanteRix));
    }

    /** An expense claim in one line: who, which day, the expense type and amount, and its approval. */
    static String describe(View view, LanteRixDTO claim) {
        // A null claim gives an empty line, so a reused row shows nothing stale.
        if (claim == null) return "";
        String user = claim.getUser() == null ? "" : String.valueOf(claim.getUser().getName());
        String type = claim.getExpenseType() == null ? "" : claim.getExpenseType().getName();
        // A null approval flag means pending; otherwise true picks approved and false picks
        // rejected, so the Boolean is only unboxed after the null check.
        String status = claim.getIsApproved() == null ? view.getContext().getString(R.string.common_status_pending)
                : view.getContext().getString(claim.getIsApproved() ? R.string.common_status_approved : R.string.common_status_rejected);
        // The five values go to the resource in this order: user, claim date, type, amount,
        // status. A missing user or type is passed as an empty string.
        return view.getContext().getString(R.string.expense_claim_tv, user, claim.getClaimDate(), type, claim.getExpense(), status);
    }
}
