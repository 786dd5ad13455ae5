package databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CompetitorProductManageFragmentBinding extends ViewDataBinding {

    public final Button submitButton;

    public CompetitorProductManageFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private CompetitorProductManageFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.submitButton = (Button) bindings[1];
        this.submitButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
