package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DmsOrderListItemBinding extends ViewDataBinding {

    public final LinearLayout itemContainer;
    protected boolean mDividerVisible;
    protected boolean mShowDivider;
    protected boolean mShowLine;
    protected String mStatusText;
    protected String mUserNameAndCode;

    protected DmsOrderListItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout itemContainer) {
        super(bindingComponent, root, localFieldCount);
        this.itemContainer = itemContainer;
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

    public void setStatusText(String statusText) {
        this.mStatusText = statusText;
    }

    public void setUserNameAndCode(String userNameAndCode) {
        this.mUserNameAndCode = userNameAndCode;
    }
}
