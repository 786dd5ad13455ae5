package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AlphaOrderDetailsProductItemBinding extends ViewDataBinding {

    private boolean mShowDivider;
    private double mTotal;
    private String mUnit;

    public AlphaOrderDetailsProductItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    public void setShowDivider(boolean showDivider) {
        this.mShowDivider = showDivider;
    }

    public void setTotal(double total) {
        this.mTotal = total;
    }

    public void setUnit(String unit) {
        this.mUnit = unit;
    }
}
