package databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class MileageClaimAddFragmentBinding extends ViewDataBinding {

    public final Button btnSubmit;

    public MileageClaimAddFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private MileageClaimAddFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnSubmit = (Button) bindings[1];
        this.btnSubmit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
