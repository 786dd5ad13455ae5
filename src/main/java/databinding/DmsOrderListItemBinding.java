package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DmsOrderListItemBinding extends ViewDataBinding {

    protected boolean mDividerVisible;
    protected boolean mShowDivider;
    protected boolean mShowLine;

    protected DmsOrderListItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public void setDividerVisible(boolean dividerVisible) {
        this.mDividerVisible = dividerVisible;
    }

    public void setShowDivider(boolean showDivider) {
        this.mShowDivider = showDivider;
    }

    public void setShowLine(boolean showLine) {
        this.mShowLine = showLine;
    }
}
