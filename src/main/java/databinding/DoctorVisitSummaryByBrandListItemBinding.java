/*
 * Shows one brand row, with the brand name in one text view and its count in the other. setItem
 * stores the DTO, marks the binding dirty and binds at once, so the row reflects the item as soon
 * as the call returns. executeBindings reads the stored DTO again on each pass.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.ProductBrandOrRxDcrCalendarDTO;
import util.DialogUtils;

public class DoctorVisitSummaryByBrandListItemBinding extends ViewDataBinding {

    public final TextView nameText;
    public final TextView valueText;
    private ProductBrandOrRxDcrCalendarDTO mItem;

    public DoctorVisitSummaryByBrandListItemBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root at index 0, the name text at 1 and the value text at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private DoctorVisitSummaryByBrandListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.nameText = (TextView) bindings[1];
        this.valueText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setItem(ProductBrandOrRxDcrCalendarDTO item) {
        this.mItem = item;
        invalidateAll();
        executePendingBindings();
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // A null item leaves both texts as they were rather than blanking them.
        if (mItem == null) return;
        // A missing brand passes null as the name, and DialogUtils.getDisplayText decides what
        // appears.
        nameText.setText(DialogUtils.getDisplayText(getRoot().getContext(), mItem.getProductBrand() == null ? null : mItem.getProductBrand().getName()));
        // The count is turned into text, e.g. a count of 12 shows as "12".
        valueText.setText(String.valueOf(mItem.getCount()));
    }
}
