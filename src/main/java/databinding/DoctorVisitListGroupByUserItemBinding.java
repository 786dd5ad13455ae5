package databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DoctorVisitListGroupByUserItemBinding extends ViewDataBinding {

    public final CheckBox checkBox;
    private boolean mShowUser;

    public DoctorVisitListGroupByUserItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private DoctorVisitListGroupByUserItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.checkBox = (CheckBox) bindings[1];
        this.checkBox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setShowUser(boolean showUser) {
        this.mShowUser = showUser;
    }
}
