package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.PelreRaDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;

public class TaDaClaimListItemBinding extends ViewDataBinding {

    public final TextView tvClaim;

    public TaDaClaimListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.tvClaim = root.findViewById(R.id.tvClaim);
        setRootTag(root);
    }

    public void setClaim(PelreRaDTO claim) {
        tvClaim.setText(describe(getRoot(), claim));
    }

    /** An approver's list (modes 4 and 5) shows the same line; whose claim it is leads it either way. */
    public void setListMode(int listMode) {
    }

    /** A claim in one line: who, which day, TA, DA and its approval. */
    static String describe(View view, PelreRaDTO claim) {
        if (claim == null) return "";
        String user = claim.getUser() == null ? "" : String.valueOf(claim.getUser().getName());
        String status = claim.getIsApproved() == null ? view.getContext().getString(R.string.common_status_pending)
                : view.getContext().getString(claim.getIsApproved() ? R.string.common_status_approved : R.string.common_status_rejected);
        return view.getContext().getString(R.string.ta_da_claim_tv, user, claim.getClaimDate(), claim.getTa(), claim.getDa(), status);
    }
}
