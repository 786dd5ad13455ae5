package databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.robiSfaPlus.R;

public class MpoWisePaymentCollectionListFilterDialogFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"spinner_layout_for_dialog"}, new int[]{3}, new int[]{R.layout.spinner_layout_for_dialog});
    }

    public final Button clearProductButton;
    public final Button productButton;
    public final SpinnerLayoutForDialogBinding statusLayout;

    public MpoWisePaymentCollectionListFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, null));
    }

    private MpoWisePaymentCollectionListFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.clearProductButton = (Button) bindings[1];
        this.productButton = (Button) bindings[2];
        this.statusLayout = (SpinnerLayoutForDialogBinding) bindings[3];
        this.clearProductButton.setTag(null);
        this.productButton.setTag(null);
        setContainedBinding(this.statusLayout);
        setRootTag(root);
        invalidateAll();
    }
}
