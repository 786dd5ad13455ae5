/*
 * Gives the exam schedule screen typed fields for a filter button, past and upcoming chips, and
 * the exam RecyclerView, all mapped from tagged views of the root. A schedule view model reference
 * is also stored, and storing it does not invalidate or rebind.
 */
package databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;

public class ExamListV2FragmentBinding extends ViewDataBinding {

    public final Button btnFilter;
    public final Chip chipPast;
    public final Chip chipUpcoming;
    public final RecyclerView rvExams;

    public ExamListV2FragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: root at 0, then filter button, past chip, upcoming chip and RecyclerView at
        // 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private ExamListV2FragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnFilter = (Button) bindings[1];
        // The chip casts depend on the layout order; a swapped index would throw
        // ClassCastException while constructing.
        this.chipPast = (Chip) bindings[2];
        this.chipUpcoming = (Chip) bindings[3];
        this.rvExams = (RecyclerView) bindings[4];
        // Each tag has served its purpose once the view is found, so it is cleared.
        this.btnFilter.setTag(null);
        this.chipPast.setTag(null);
        this.chipUpcoming.setTag(null);
        this.rvExams.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private exam.ExamScheduleViewModel viewModel;

    public void setViewModel(exam.ExamScheduleViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
