/*
 * Shows one product row, with the product name and its quantity. setItem stores the DTO,
 * invalidates and executes pending bindings at once, so the row is filled before the call returns.
 * executeBindings reads the name and quantity from the stored DTO each time.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.DcrSummaryByProductDTO;
import util.DialogUtils;

public class DoctorVisitSummaryByProductListItemBinding extends ViewDataBinding {

    public final TextView nameText;
    public final TextView valueText;
    private DcrSummaryByProductDTO mItem;

    public DoctorVisitSummaryByProductListItemBinding(DataBindingComponent bindingComponent, View root) {
        // Slots: root at 0, name text at 1, value text at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private DoctorVisitSummaryByProductListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.nameText = (TextView) bindings[1];
        this.valueText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setItem(DcrSummaryByProductDTO item) {
        this.mItem = item;
        invalidateAll();
        executePendingBindings();
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // With no item the texts are left unchanged.
        if (mItem == null) return;
        // A null product passes null as the name, and DialogUtils.getDisplayText picks the
        // displayed text.
        nameText.setText(DialogUtils.getDisplayText(getRoot().getContext(), mItem.getProduct() == null ? null : mItem.getProduct().getName()));
        // The quantity is shown as its decimal text, e.g. 30 shows as "30".
        valueText.setText(String.valueOf(mItem.getQuantity()));
    }
}
