/*
 * Binds one visit detail row as a single line of text made from the product or brand name, the
 * promotion type and the quantity.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.DoctorVisitDetailDTO;

public class DoctorVisitDetailsListItemBinding extends ViewDataBinding {

    public final TextView tvDetail;
    private DoctorVisitDetailDTO mDetail;

    public DoctorVisitDetailsListItemBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root at 0 and the detail text at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private DoctorVisitDetailsListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvDetail = (TextView) bindings[1];
        this.tvDetail.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setDetail(DoctorVisitDetailDTO detail) {
        this.mDetail = detail;
        invalidateAll();
        // Runs the bindings at once instead of on the next frame, so a recycled row shows the new
        // detail as soon as it is bound.
        executePendingBindings();
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // A null detail leaves the previous text in place.
        if (mDetail == null) return;
        // The product name wins over the brand name, and "-" is used when neither is present.
        String product = mDetail.getProduct() != null ? mDetail.getProduct().getName() : mDetail.getBrand() != null ? mDetail.getBrand().getName() : "-";
        // With brand Foo, promotion type Sample and quantity 5, the text is "Foo (Sample): 5"; a
        // null quantity gives "Foo (Sample): -".
        tvDetail.setText(product + " (" + mDetail.getPromotionType() + "): " + (mDetail.getQuantity() == null ? "-" : String.valueOf(mDetail.getQuantity())));
    }
}
