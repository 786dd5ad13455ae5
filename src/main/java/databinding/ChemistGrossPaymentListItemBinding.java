/*
 * Shows one chemist gross payment in a list row. The constructor finds every view by id once.
 * setDto and setEditable only store their value and call invalidateAll. The framework later runs
 * executeBindings, which rebuilds every text and the action block from the stored pair. A
 * payment's getIsApproved drives both the status text and whether approve and reject are offered,
 * with null meaning pending.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.zenbeTec.ZenbeTecListDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import util.AmountFormatter;
import util.DateUtils;

public class ChemistGrossPaymentListItemBinding extends ViewDataBinding {

    public final TextView tvChemist;
    public final TextView tvUser;
    public final TextView tvAmount;
    public final TextView tvDate;
    public final TextView tvStatus;
    /**
     * Wraps the approve and reject buttons and their container, searched from the same row root as
     * the text views.
     */
    public final Actions actions;
    private boolean mEditable;
    private ZenbeTecListDTO mDto;

    /** Approve and reject, offered on a pending payment when the list is editable. */
    public static class Actions {
        public final View root;
        public final Button approve;
        public final Button reject;

        Actions(View parent) {
            root = parent.findViewById(R.id.actions);
            approve = parent.findViewById(R.id.approve);
            reject = parent.findViewById(R.id.reject);
        }
    }

    public ChemistGrossPaymentListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        tvChemist = root.findViewById(R.id.tvChemist);
        tvUser = root.findViewById(R.id.tvUser);
        tvAmount = root.findViewById(R.id.tvAmount);
        tvDate = root.findViewById(R.id.tvDate);
        tvStatus = root.findViewById(R.id.tvStatus);
        actions = new Actions(root);
        setRootTag(root);
    }

    public void setEditable(boolean editable) {
        this.mEditable = editable;
        invalidateAll();
    }

    public void setDto(ZenbeTecListDTO dto) {
        this.mDto = dto;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        ZenbeTecListDTO dto = mDto;
        // Each text falls back to null when the payment or its nested chemist or user is missing,
        // so binding with no payment blanks the row instead of keeping old text.
        tvChemist.setText(dto != null && dto.getChemist() != null ? dto.getChemist().getName() : null);
        tvUser.setText(dto != null && dto.getUser() != null ? dto.getUser().getName() : null);
        tvAmount.setText(dto != null ? AmountFormatter.format(dto.getAmount()) : null);
        tvDate.setText(dto != null ? DateUtils.formatDisplayDate(dto.getCreatedAt()) : null);
        // Chooses a string id: no payment gives 0, no decision gives pending, true gives approved
        // and false gives rejected. For example, a Boolean.FALSE decision shows common_rejected.
        int status = dto == null ? 0 : dto.getIsApproved() == null ? R.string.common_pending
                : dto.getIsApproved() ? R.string.common_approved : R.string.common_rejected;
        tvStatus.setText(status == 0 ? null : getRoot().getContext().getString(status));
        // Approve and reject appear only for an editable list and a pending payment. Otherwise the
        // block is GONE, so it takes no room.
        actions.root.setVisibility(mEditable && dto != null && dto.getIsApproved() == null ? View.VISIBLE : View.GONE);
    }
}
