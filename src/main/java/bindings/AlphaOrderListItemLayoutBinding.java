package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AlphaOrderListItemLayoutBinding extends ViewDataBinding {

    private double mLineTotal;
    private boolean mSelectable;
    private boolean mShowDivider;
    private String mUnitOfMeasurement;

    public AlphaOrderListItemLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    public void setLineTotal(double lineTotal) {
        this.mLineTotal = lineTotal;
    }

    public void setSelectable(boolean selectable) {
        this.mSelectable = selectable;
    }

    public void setShowDivider(boolean showDivider) {
        this.mShowDivider = showDivider;
    }

    public void setUnitOfMeasurement(String unitOfMeasurement) {
        this.mUnitOfMeasurement = unitOfMeasurement;
    }
}
