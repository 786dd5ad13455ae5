/*
 * Base binding for the saved survey list screen, exposing its recycler view and keeping a survey
 * view model in a private field. setViewModel only stores the model, which subclasses cannot read.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SavedSurveyListFragmentBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    protected SavedSurveyListFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    private surveys.SavedSurveyViewModel viewModel;

    public void setViewModel(surveys.SavedSurveyViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
