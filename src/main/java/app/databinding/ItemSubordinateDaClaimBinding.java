/*
 * Binds one subordinate DA claim row. setClaim writes the claimant's name and code into tvUser,
 * and a line with the date, amount and status into tvClaim. The image view and the approve and
 * reject buttons are public fields for the caller to fill and wire.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalveno.generic.dto.velvaNo.SubordinateDaClaimListDto;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import util.AmountFormatter;
import util.DateUtils;

/** The views of item_subordinate_da_claim: the claimant, the day, the amount and status, approve and reject. */
public class ItemSubordinateDaClaimBinding {

    private final View root;
    public final ImageView userImage;
    public final TextView tvUser;
    public final TextView tvClaim;
    public final Button approveButton;
    public final Button rejectButton;

    /**
     * Each view is looked up once here. Later calls reuse these fields instead of searching the
     * row again.
     */
    private ItemSubordinateDaClaimBinding(View root) {
        this.root = root;
        this.userImage = root.findViewById(R.id.userImage);
        this.tvUser = root.findViewById(R.id.tvUser);
        this.tvClaim = root.findViewById(R.id.tvClaim);
        this.approveButton = root.findViewById(R.id.approveButton);
        this.rejectButton = root.findViewById(R.id.rejectButton);
    }

    public static ItemSubordinateDaClaimBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ItemSubordinateDaClaimBinding(inflater.inflate(R.layout.item_subordinate_da_claim, parent, attachToParent));
    }

    public View getRoot() {
        return root;
    }

    public void setClaim(SubordinateDaClaimListDto claim) {
        tvUser.setText(root.getContext().getString(R.string.subordinate_da_claim_user, claim.getUserName(), claim.getUserCode()));
        // The claim date string is parsed and then reformatted through DateUtils, and the amount
        // goes through AmountFormatter. A null approval status becomes an empty string, so the row
        // does not show the word null.
        tvClaim.setText(root.getContext().getString(R.string.subordinate_da_claim_line,
                DateUtils.formatDate(DateUtils.parseDate(claim.getClaimDate())), AmountFormatter.format(claim.getTotalAmount()),
                claim.getApprovalStatus() == null ? "" : claim.getApprovalStatus()));
    }

    /** The row shows what it holds at once. */
    public void executePendingBindings() {
    }
}
