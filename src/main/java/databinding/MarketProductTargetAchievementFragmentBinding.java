/*
 * Exposes the list, its scroll container and the month and year spinners from slots 1 to 4 of a
 * five-slot tag map. Neither view model setter registers LiveData or requests a rebind; they only
 * keep the reference. The observed-field count is 0. So spinner contents and list data are not
 * written by this binding.
 */
package databinding;

import android.view.View;
import android.widget.Spinner;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.core.widget.NestedScrollView;

import targetachievement.MarketProductTargetAchievementViewModel;
import targetachievement.MarketProductTargetFilterViewModel;
import androidx.recyclerview.widget.RecyclerView;

public class MarketProductTargetAchievementFragmentBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final NestedScrollView scrollView;
    private MarketProductTargetAchievementViewModel viewModel;
    private MarketProductTargetFilterViewModel filterViewModel;
    public final Spinner spinnerMonth;
    public final Spinner spinnerYear;

    public MarketProductTargetAchievementFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private MarketProductTargetAchievementFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.recyclerView = (RecyclerView) bindings[1];
        this.scrollView = (NestedScrollView) bindings[2];
        this.spinnerMonth = (Spinner) bindings[3];
        this.spinnerYear = (Spinner) bindings[4];
        this.recyclerView.setTag(null);
        this.scrollView.setTag(null);
        this.spinnerMonth.setTag(null);
        this.spinnerYear.setTag(null);
        setRootTag(root);
        // This schedules a binding pass, but no executeBindings override here writes to these
        // views.
        invalidateAll();
    }

    public void setViewModel(MarketProductTargetAchievementViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void setFilterViewModel(MarketProductTargetFilterViewModel filterViewModel) {
        this.filterViewModel = filterViewModel;
    }
}
