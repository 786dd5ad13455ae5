package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SalesReturnDetailsFragmentBinding extends ViewDataBinding {

    public final Button btnReturnWithInvoice;
    public final Button btnReturnWithoutInvoice;
    public final LinearLayout llProducts;
    protected String mUserName;

    protected SalesReturnDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Button btnReturnWithInvoice, Button btnReturnWithoutInvoice, LinearLayout llProducts) {
        super(bindingComponent, root, localFieldCount);
        this.btnReturnWithInvoice = btnReturnWithInvoice;
        this.btnReturnWithoutInvoice = btnReturnWithoutInvoice;
        this.llProducts = llProducts;
    }

    public void setUserName(String userName) {
        this.mUserName = userName;
    }
}
