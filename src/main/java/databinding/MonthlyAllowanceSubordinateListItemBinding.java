/*
 * Binds one row of the subordinate allowance list. The approve and reject buttons come from
 * binding slots 1 and 2, and the text line is found by id. setItem fills that line from the item,
 * and a null item blanks it. Nothing is observed, so the text changes only when setItem is called.
 */
package databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class MonthlyAllowanceSubordinateListItemBinding extends ViewDataBinding {

    public final Button btnApprove;
    public final Button btnReject;
    public final android.widget.TextView tvItem;

    public MonthlyAllowanceSubordinateListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private MonthlyAllowanceSubordinateListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnApprove = (Button) bindings[1];
        this.btnReject = (Button) bindings[2];
        // Clears the tags mapBindings used to find the buttons.
        this.btnApprove.setTag(null);
        this.btnReject.setTag(null);
        this.tvItem = root.findViewById(com.dalveno.seliconPlus.robiSfaPlus.R.id.tvItem);
        setRootTag(root);
        invalidateAll();
    }

    /** Whose allowance, of which month, how much and its approval. */
    public void setItem(com.dalveno.generic.dto.norteTec.NorteTecSubordinateDto item) {
        // Fills monthly_allowance_item_tv with five arguments in order: user name, month, year,
        // total amount, approval status.
        tvItem.setText(item == null ? "" : root().getContext().getString(com.dalveno.seliconPlus.robiSfaPlus.R.string.monthly_allowance_item_tv,
                item.getUserName(), item.getMonth(), item.getYear(), item.getTotalAmount(), item.getApprovalStatus()));
    }

    /**
     * Returns getRoot(), the row's root view, whose context supplies the string.
     */
    private View root() {
        return getRoot();
    }
}
