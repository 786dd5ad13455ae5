package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AlphaInvoiceProductListItemLayoutBinding extends ViewDataBinding {

    private boolean mDividerVisible;
    private boolean mSpecialBonusVisible;
    private String mUnit;

    public AlphaInvoiceProductListItemLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    public void setDividerVisible(boolean dividerVisible) {
        this.mDividerVisible = dividerVisible;
    }

    public void setSpecialBonusVisible(boolean specialBonusVisible) {
        this.mSpecialBonusVisible = specialBonusVisible;
    }

    public void setUnit(String unit) {
        this.mUnit = unit;
    }
}
