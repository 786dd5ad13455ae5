/*
 * Supplies the daily claim details binding's approve button, reject button and status text from
 * slots 1 to 3 of a four-slot mapped array.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public class DaClaimDetailsFragmentBindingImpl extends DaClaimDetailsFragmentBinding {

    public DaClaimDetailsFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private DaClaimDetailsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared because the base class registers one LiveData, the details,
        // at id 0.
        super(bindingComponent, root, 1, (Button) bindings[1], (Button) bindings[2], (TextView) bindings[3]);
        this.btnApprove.setTag(null);
        this.btnReject.setTag(null);
        this.tvApprovalStatus.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
