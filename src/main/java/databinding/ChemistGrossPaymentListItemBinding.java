package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ChemistGrossPaymentListItemBinding extends ViewDataBinding {

    private boolean mEditable;

    public ChemistGrossPaymentListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    public void setEditable(boolean editable) {
        this.mEditable = editable;
    }
}
