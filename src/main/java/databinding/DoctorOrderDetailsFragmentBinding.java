package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DoctorOrderDetailsFragmentBinding extends ViewDataBinding {

    public final LinearLayout additionalFields;
    public final LinearLayout detailList;

    public DoctorOrderDetailsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private DoctorOrderDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.additionalFields = (LinearLayout) bindings[1];
        this.detailList = (LinearLayout) bindings[2];
        this.additionalFields.setTag(null);
        this.detailList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
