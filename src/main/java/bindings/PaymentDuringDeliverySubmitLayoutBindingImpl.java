/*
 * The concrete delivery payment form binding. It maps four slots of bound views, passes slots 1 to
 * 3 to the base class and observes no fields.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;

public class PaymentDuringDeliverySubmitLayoutBindingImpl extends PaymentDuringDeliverySubmitLayoutBinding {

    public PaymentDuringDeliverySubmitLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array length is 4. Slots 1 to 3 are the amount field, the cancel button and the
        // submit button, in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private PaymentDuringDeliverySubmitLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts throw if the mapped views have other types. The tags are then cleared, the
        // root is tagged and a binding pass is scheduled.
        super(bindingComponent, root, 0, (EditText) bindings[1], (Button) bindings[2], (Button) bindings[3]);
        this.amountEditText.setTag(null);
        this.cancelButton.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
