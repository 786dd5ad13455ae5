package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.robiSfaPlus.R;

public class SubOrdinateDaClaimListFilterDialogFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"spinner_layout_for_dialog"}, new int[]{3}, new int[]{R.layout.spinner_layout_for_dialog});
    }

    public final Button btnClearProduct;
    public final TextView tvProduct;
    public final SpinnerLayoutForDialogBinding layoutSpinner;

    public SubOrdinateDaClaimListFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, null));
    }

    private SubOrdinateDaClaimListFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnClearProduct = (Button) bindings[1];
        this.tvProduct = (TextView) bindings[2];
        this.layoutSpinner = (SpinnerLayoutForDialogBinding) bindings[3];
        this.btnClearProduct.setTag(null);
        this.tvProduct.setTag(null);
        setContainedBinding(this.layoutSpinner);
        setRootTag(root);
        invalidateAll();
    }
}
