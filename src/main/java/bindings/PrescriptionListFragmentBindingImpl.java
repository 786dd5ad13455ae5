/*
 * Builds the list screen binding from a seven-slot layout, casting slots 1 to 6 to the four filter
 * chips, the list and the count label.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;

public class PrescriptionListFragmentBindingImpl extends PrescriptionListFragmentBinding {

    public PrescriptionListFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    private PrescriptionListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields, so nothing reaches onFieldChange. The slot casts must follow
        // the superclass constructor's parameter order.
        super(bindingComponent, root, 0, (Chip) bindings[1], (Chip) bindings[2], (Chip) bindings[3], (RecyclerView) bindings[4], (Chip) bindings[5], (TextView) bindings[6]);
        this.allFilter.setTag(null);
        this.approvedFilter.setTag(null);
        this.pendingFilter.setTag(null);
        this.recyclerView.setTag(null);
        this.rejectedFilter.setTag(null);
        this.userCountText.setTag(null);
        setRootTag(root);
        // Requests the first binding pass.
        invalidateAll();
    }
}
