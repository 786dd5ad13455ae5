/*
 * Provides the survey list's RecyclerView, found through the layout's binding tag. It keeps the
 * view model handed to setViewModel without observing it or scheduling a rebind.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class SurveyListFragmentBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public SurveyListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root and the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private SurveyListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.recyclerView = (RecyclerView) bindings[1];
        // Drops the lookup tag once the list has been read.
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private surveylist.SurveyListViewModel viewModel;

    public void setViewModel(surveylist.SurveyListViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
