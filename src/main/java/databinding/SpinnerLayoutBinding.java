package databinding;

import android.view.View;
import android.widget.Spinner;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SpinnerLayoutBinding extends ViewDataBinding {

    public final Spinner spinner;

    public SpinnerLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private SpinnerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.spinner = (Spinner) bindings[1];
        this.spinner.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
