/*
 * Binds the doctor-order list screen: it maps the layout's tagged views into a two-slot array,
 * keeps the RecyclerView from slot 1 and holds a view model reference.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ixtebex.IxteBexViewModel;
import androidx.recyclerview.widget.RecyclerView;

public class DoctorOrderListFragmentBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    private IxteBexViewModel viewModel;

    public DoctorOrderListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: slot 0 is the root and slot 1 the RecyclerView; mapBindings fills them from
        // the layout's binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private DoctorOrderListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.recyclerView = (RecyclerView) bindings[1];
        // Clears the binding tag that mapBindings used to locate the view, so the tag slot is free
        // for other use.
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(IxteBexViewModel viewModel) {
        // Only stores the reference; it registers no observer and schedules no rebind.
        this.viewModel = viewModel;
    }
}
