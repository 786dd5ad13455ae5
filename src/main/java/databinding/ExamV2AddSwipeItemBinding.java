package databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ExamV2AddSwipeItemBinding extends ViewDataBinding {

    public final Button btNext;
    public final Button btSubmit;

    public ExamV2AddSwipeItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ExamV2AddSwipeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btNext = (Button) bindings[1];
        this.btSubmit = (Button) bindings[2];
        this.btNext.setTag(null);
        this.btSubmit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
