/*
 * Exposes the exam progress screen's back button and question RecyclerView, mapped from tagged
 * views of the root. It also stores an all-answered flag. No binding pass reads that flag, and
 * setting it does not invalidate.
 */
package databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ExamProgressListFragmentBinding extends ViewDataBinding {

    public final Button btnBack;
    public final RecyclerView rvQuestions;
    private boolean mAllAnswered;

    public ExamProgressListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: root at 0, back button at 1, RecyclerView at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ExamProgressListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnBack = (Button) bindings[1];
        this.rvQuestions = (RecyclerView) bindings[2];
        // The tags were only needed for mapping, so both are cleared.
        this.btnBack.setTag(null);
        this.rvQuestions.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setAllAnswered(boolean allAnswered) {
        this.mAllAnswered = allAnswered;
    }
}
