/*
 * Binds the attendance list screen: a recycler view and an empty-state text, from slots 1 and 2 of
 * three mapped bindings. setEmpty stores the flag and requests a rebind, and executeBindings maps
 * the flag to the text's visibility.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.ui.attendance.AttendanceListViewModel;

public class AttendanceListFragmentBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final TextView tvEmpty;
    private AttendanceListViewModel viewModel;
    private boolean empty;

    public AttendanceListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private AttendanceListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.recyclerView = (RecyclerView) bindings[1];
        this.tvEmpty = (TextView) bindings[2];
        this.recyclerView.setTag(null);
        this.tvEmpty.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(AttendanceListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /** Whether the list came back empty: the empty text shows then. */
    public void setEmpty(boolean empty) {
        this.empty = empty;
        // The rebind is what applies the flag; storing it alone would leave the old visibility in
        // place.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // GONE is used rather than INVISIBLE, so a non-empty list reclaims the text's space.
        tvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
