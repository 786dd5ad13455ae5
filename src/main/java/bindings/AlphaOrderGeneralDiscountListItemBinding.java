package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AlphaOrderGeneralDiscountListItemBinding extends ViewDataBinding {

    private double mAmount;
    private String mLabel;
    private double mValue;

    public AlphaOrderGeneralDiscountListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    public void setAmount(double amount) {
        this.mAmount = amount;
    }

    public void setLabel(String label) {
        this.mLabel = label;
    }

    public void setValue(double value) {
        this.mValue = value;
    }
}
