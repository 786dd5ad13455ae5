package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

public class DmsOrderDetailsFragmentBindingImpl extends DmsOrderDetailsFragmentBinding {

    public DmsOrderDetailsFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private DmsOrderDetailsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (LinearLayout) bindings[2]);
        this.llDiscounts.setTag(null);
        this.llItems.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
