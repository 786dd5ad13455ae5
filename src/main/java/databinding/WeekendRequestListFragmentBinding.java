/*
 * Exposes the weekend request list's RecyclerView from slot 1 of a two-slot array mapBindings
 * fills from the root, then tags the root with this binding.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class WeekendRequestListFragmentBinding extends ViewDataBinding {

    public final RecyclerView rvWeekendRequests;

    public WeekendRequestListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private WeekendRequestListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rvWeekendRequests = (RecyclerView) bindings[1];
        // Clears the view's tag once it has been mapped.
        this.rvWeekendRequests.setTag(null);
        setRootTag(root);
    }
}
