package databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ExamDetailsFragmentBinding extends ViewDataBinding {

    public final Button btnQuestions;

    public ExamDetailsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ExamDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnQuestions = (Button) bindings[1];
        this.btnQuestions.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
