/*
 * Builds the payment entry binding from a six-slot array of tagged views. Slot 0 is the root, and
 * slots 1 to 5 are the button, the amount field, the two radio buttons and the radio group; no
 * observable fields are reserved.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingComponent;

public class DmsEntryPaymentFragmentBindingImpl extends DmsEntryPaymentFragmentBinding {

    public DmsEntryPaymentFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private DmsEntryPaymentFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[1], (EditText) bindings[2], (RadioButton) bindings[3], (RadioButton) bindings[4], (RadioGroup) bindings[5]);
        // Clears the inflation tags on the captured views before the root is tagged with this
        // binding.
        this.btnSubmit.setTag(null);
        this.etAmount.setTag(null);
        this.rbRegularPayment.setTag(null);
        this.rbReturnAdjustment.setTag(null);
        this.rgPaymentType.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
