/*
 * Holds the payment manage screen's chemist text, amount field, and save and submit buttons. They
 * are taken from a five-slot mapped array, and no data is bound, so callers fill and read the
 * views directly.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PaymentManageFragmentBindingImpl extends ViewDataBinding {

    public final TextView tvChemist;
    public final EditText etAmount;
    public final Button saveButton;
    public final Button submitButton;

    public PaymentManageFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array length is 5. Slots 1 to 4 are assigned below, in field order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private PaymentManageFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast throws if the mapped view has another type. The mapping tags are left on the
        // views, because none are cleared here.
        this.tvChemist = (TextView) bindings[1];
        this.etAmount = (EditText) bindings[2];
        this.saveButton = (Button) bindings[3];
        this.submitButton = (Button) bindings[4];
        setRootTag(root);
    }
}
