package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.robiSfaPlus.R;

public class DmsSalesReturnListFilterDialogFragmentBindingImpl extends DmsSalesReturnListFilterDialogFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[]{"spinner_layout_for_dialog"}, new int[]{1}, new int[]{R.layout.spinner_layout_for_dialog});
    }

    public DmsSalesReturnListFilterDialogFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, null));
    }

    private DmsSalesReturnListFilterDialogFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (SpinnerLayoutForDialogBinding) bindings[1]);
        setContainedBinding(this.statusLayout);
        setRootTag(root);
        invalidateAll();
    }
}
