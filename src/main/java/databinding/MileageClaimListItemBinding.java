/*
 * Shows one mileage claim as a single line of text. setItem fills the row with describe, and the
 * claim details screen reuses the same describe method for its own text.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.MileageClaimDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;

public class MileageClaimListItemBinding extends ViewDataBinding {

    public final TextView tvClaim;

    public MileageClaimListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.tvClaim = root.findViewById(R.id.tvClaim);
        setRootTag(root);
    }

    public void setItem(MileageClaimDTO item) {
        tvClaim.setText(describe(getRoot(), item));
    }

    /** A mileage claim in one line: who, which day, the distance and transport, and its approval. */
    static String describe(View view, MileageClaimDTO claim) {
        // A null claim yields an empty line rather than a partly filled one.
        if (claim == null) return "";
        // A claim without a user shows an empty name; the same holds for a missing transport.
        String user = claim.getUser() == null ? "" : String.valueOf(claim.getUser().getName());
        String transport = claim.getTransport() == null ? "" : claim.getTransport().getName();
        // Three-way status: a null isApproved reads as pending, true as approved, false as
        // rejected.
        String status = claim.getIsApproved() == null ? view.getContext().getString(R.string.common_status_pending)
                : view.getContext().getString(claim.getIsApproved() ? R.string.common_status_approved : R.string.common_status_rejected);
        // Fills the mileage_claim_tv string with five arguments in order: user, claim date,
        // mileage, transport name, status text.
        return view.getContext().getString(R.string.mileage_claim_tv, user, claim.getClaimDate(), claim.getMileage(), transport, status);
    }
}
