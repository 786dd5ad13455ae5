/*
 * Holds the payment list filter dialog's views: a status spinner, from and to date texts, and
 * apply and cancel buttons. They are taken from a six-slot mapped array, and no data is bound, so
 * callers read and write the views directly.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PaymentListFilterDialogFragmentBindingImpl extends ViewDataBinding {

    public final Spinner statusSpinner;
    public final TextView fromDate;
    public final TextView toDate;
    public final Button applyButton;
    public final Button cancelButton;

    public PaymentListFilterDialogFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array length is 6. Slots 1 to 5 are assigned below, in field order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private PaymentListFilterDialogFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast throws if the mapped view has another type. The views keep their mapping tags,
        // because none are cleared here.
        this.statusSpinner = (Spinner) bindings[1];
        this.fromDate = (TextView) bindings[2];
        this.toDate = (TextView) bindings[3];
        this.applyButton = (Button) bindings[4];
        this.cancelButton = (Button) bindings[5];
        setRootTag(root);
    }
}
