package databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SurveyDetailsFragmentBinding extends ViewDataBinding {

    public final Button btnQuestion;

    public SurveyDetailsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private SurveyDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnQuestion = (Button) bindings[1];
        this.btnQuestion.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
