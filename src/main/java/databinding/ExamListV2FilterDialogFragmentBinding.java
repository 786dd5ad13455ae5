/*
 * Exposes the apply and cancel buttons of the exam filter dialog, mapped from tagged views under
 * the root. It also keeps a filter view model reference, and storing it does not trigger a rebind.
 */
package databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ExamListV2FilterDialogFragmentBinding extends ViewDataBinding {

    public final Button btApply;
    public final Button btCancel;

    public ExamListV2FilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: root at 0, apply at 1, cancel at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ExamListV2FilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btApply = (Button) bindings[1];
        this.btCancel = (Button) bindings[2];
        // Both tags are cleared after mapping, freeing them for other uses.
        this.btApply.setTag(null);
        this.btCancel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private app.exam.ExamFilterViewModel viewModel;

    public void setViewModel(app.exam.ExamFilterViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
