package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class MarketProductSalesTargetWithRemainingListItemBinding extends ViewDataBinding {

    private Boolean mIsQuantity;
    private double mRemaining;

    public MarketProductSalesTargetWithRemainingListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    public void setIsQuantity(Boolean isQuantity) {
        this.mIsQuantity = isQuantity;
    }

    public void setRemaining(double remaining) {
        this.mRemaining = remaining;
    }
}
