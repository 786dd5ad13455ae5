package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SalesReturnDetailsProductItemBinding extends ViewDataBinding {

    protected boolean mShowDivider;

    protected SalesReturnDetailsProductItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public void setShowDivider(boolean showDivider) {
        this.mShowDivider = showDivider;
    }
}
