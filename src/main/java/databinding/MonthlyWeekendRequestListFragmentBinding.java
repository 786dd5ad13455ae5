/*
 * Holds the weekend request list's RecyclerView from binding slot 1, with no observed values.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class MonthlyWeekendRequestListFragmentBinding extends ViewDataBinding {

    public final RecyclerView rvMonthlyWeekends;

    public MonthlyWeekendRequestListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private MonthlyWeekendRequestListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rvMonthlyWeekends = (RecyclerView) bindings[1];
        // Clears the tag used to find the list view.
        this.rvMonthlyWeekends.setTag(null);
        setRootTag(root);
    }
}
