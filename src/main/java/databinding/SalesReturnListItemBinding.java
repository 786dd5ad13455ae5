package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SalesReturnListItemBinding extends ViewDataBinding {

    public final LinearLayout container;
    protected String mUserName;

    protected SalesReturnListItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }

    public void setUserName(String userName) {
        this.mUserName = userName;
    }
}
