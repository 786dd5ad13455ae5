package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DmsPaymentListItemBinding extends ViewDataBinding {

    protected String mFormattedName;
    protected boolean mShowDetails;

    protected DmsPaymentListItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public void setFormattedName(String formattedName) {
        this.mFormattedName = formattedName;
    }

    public void setShowDetails(boolean showDetails) {
        this.mShowDetails = showDetails;
    }
}
