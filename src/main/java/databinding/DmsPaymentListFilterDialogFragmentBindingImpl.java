package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DmsPaymentListFilterDialogFragmentBindingImpl extends DmsPaymentListFilterDialogFragmentBinding {

    public DmsPaymentListFilterDialogFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }
}
