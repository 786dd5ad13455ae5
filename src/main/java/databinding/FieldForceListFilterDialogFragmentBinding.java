package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.robiSfaPlus.R;

public class FieldForceListFilterDialogFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[]{"spinner_layout_for_dialog"}, new int[]{1}, new int[]{R.layout.spinner_layout_for_dialog});
    }

    public final SpinnerLayoutForDialogBinding layoutType;

    public FieldForceListFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, null));
    }

    private FieldForceListFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.layoutType = (SpinnerLayoutForDialogBinding) bindings[1];
        setContainedBinding(this.layoutType);
        setRootTag(root);
        invalidateAll();
    }
}
