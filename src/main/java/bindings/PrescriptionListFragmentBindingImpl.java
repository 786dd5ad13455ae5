package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public class PrescriptionListFragmentBindingImpl extends PrescriptionListFragmentBinding {

    public PrescriptionListFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private PrescriptionListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[1], (View) bindings[2], (View) bindings[3], (RecyclerView) bindings[4], (View) bindings[5]);
        this.allFilter.setTag(null);
        this.approvedFilter.setTag(null);
        this.pendingFilter.setTag(null);
        this.recyclerView.setTag(null);
        this.rejectedFilter.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
