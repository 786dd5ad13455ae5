package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DmsOrderAdditionalDiscountListItemBinding extends ViewDataBinding {

    protected DmsOrderAdditionalDiscountListItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    protected String mOfferName;

    public void setOfferName(String value) {
        this.mOfferName = value;
        invalidateAll();
    }

    protected Double mDiscount;

    public void setDiscount(Double value) {
        this.mDiscount = value;
        invalidateAll();
    }
}
