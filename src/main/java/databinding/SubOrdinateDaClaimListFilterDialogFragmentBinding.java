package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SubOrdinateDaClaimListFilterDialogFragmentBinding extends ViewDataBinding {

    public final Button btnClearProduct;
    public final TextView tvProduct;

    public SubOrdinateDaClaimListFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private SubOrdinateDaClaimListFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnClearProduct = (Button) bindings[1];
        this.tvProduct = (TextView) bindings[2];
        this.btnClearProduct.setTag(null);
        this.tvProduct.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
