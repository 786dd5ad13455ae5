/*
 * The concrete payment row binding. It maps five slots of bound views and passes slots 1 to 4 to
 * the base class as the status, chemist, amount and collector texts.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public class PaymentListItemBindingImpl extends PaymentListItemBinding {

    public PaymentListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array length is 5. Slot 0 is not passed to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private PaymentListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts throw if a mapped view is not a TextView. Each tag is then cleared, the root
        // is tagged and a pass is scheduled.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        this.statusText.setTag(null);
        this.tvChemist.setTag(null);
        this.tvAmount.setTag(null);
        this.tvCollectedBy.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
