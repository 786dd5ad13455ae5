package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class MarketSalesTargetListItemBinding extends ViewDataBinding {

    private Boolean mToggle;

    public MarketSalesTargetListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    public void setToggle(Boolean toggle) {
        this.mToggle = toggle;
    }
}
