/*
 * Maps the report root into two slots, the root and the RecyclerView. It declares two local fields
 * so the base class can register the total and filter LiveData at ids 0 and 1.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public class SalesReportFragmentBindingImpl extends SalesReportFragmentBinding {

    public SalesReportFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private SalesReportFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (RecyclerView) bindings[1]);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
