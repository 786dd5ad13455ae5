package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DmsSalesReturnListFilterDialogFragmentBinding extends ViewDataBinding {

    public final SpinnerLayoutForDialogBinding statusLayout;

    protected DmsSalesReturnListFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, SpinnerLayoutForDialogBinding statusLayout) {
        super(bindingComponent, root, localFieldCount);
        this.statusLayout = statusLayout;
    }
}
