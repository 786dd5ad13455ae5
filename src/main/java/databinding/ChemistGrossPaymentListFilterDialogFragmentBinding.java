package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ChemistGrossPaymentListFilterDialogFragmentBinding extends ViewDataBinding {

    public final Button btnClearChemist;
    public final TextView tvChemist;

    public ChemistGrossPaymentListFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ChemistGrossPaymentListFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnClearChemist = (Button) bindings[1];
        this.tvChemist = (TextView) bindings[2];
        this.btnClearChemist.setTag(null);
        this.tvChemist.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
