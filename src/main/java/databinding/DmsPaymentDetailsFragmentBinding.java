package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DmsPaymentDetailsFragmentBinding extends ViewDataBinding {

    protected String mUserName;

    protected DmsPaymentDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public void setUserName(String userName) {
        this.mUserName = userName;
    }
}
