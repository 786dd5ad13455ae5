/*
 * Fills one list row with a status and a claim summary. The status view is passed in by the
 * subclass and the claim view is looked up by id in the root. Each setter writes its text at once,
 * without waiting for a binding pass.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SelfDaClaimListItemBinding extends ViewDataBinding {

    public final TextView tvStatus;
    public final TextView tvClaim;
    protected String mStatus;

    protected SelfDaClaimListItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView tvStatus) {
        super(bindingComponent, root, localFieldCount);
        this.tvStatus = tvStatus;
        this.tvClaim = root.findViewById(com.dalveno.seliconPlus.robiSfaPlus.R.id.tvClaim);
    }

    public void setStatus(String status) {
        this.mStatus = status;
        tvStatus.setText(status);
    }

    /** The claim's day and amount. */
    public void setClaim(com.dalveno.generic.dto.velvaNo.SelfDaClaimListDTO claim) {
        // A null claim clears the text; otherwise date d and amount a become "d a" through plain
        // string concatenation.
        tvClaim.setText(claim == null ? "" : claim.getClaimDate() + " " + claim.getTotalAmount());
    }
}
