/*
 * Binds one order detail line: setting the detail stores it and invalidates the binding, and
 * executeBindings formats the product name, quantity and subtotal into one text.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.IxteBexDetailDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;

public class DoctorOrderDetailsListItemBinding extends ViewDataBinding {

    public final TextView tvProduct;
    private IxteBexDetailDTO detail;

    public DoctorOrderDetailsListItemBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root and the product text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private DoctorOrderDetailsListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvProduct = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Nothing is observed, so a changed detail shows only after setDetail is called again.
     */
    public void setDetail(IxteBexDetailDTO detail) {
        this.detail = detail;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // A null detail clears the text; a detail without a product is still formatted, with null
        // passed as the name argument.
        tvProduct.setText(detail == null ? null : getRoot().getContext().getString(R.string.doctor_order_detail_line,
                detail.getProduct() != null ? detail.getProduct().getName() : null, detail.getQuantity(), detail.getSubTotal()));
    }
}
