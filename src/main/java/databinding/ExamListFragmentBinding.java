/*
 * Exposes the exam list screen's RecyclerView from the tagged views under the root and keeps a
 * view model reference. Setting that reference does not invalidate or rebind.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ExamListFragmentBinding extends ViewDataBinding {

    public final RecyclerView rvExams;

    public ExamListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: root at 0 and the RecyclerView at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ExamListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rvExams = (RecyclerView) bindings[1];
        // The tag is cleared after capture because it only served the mapping step.
        this.rvExams.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private survey.ExamListViewModel viewModel;

    public void setViewModel(survey.ExamListViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
