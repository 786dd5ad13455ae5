package databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class MonthlyAllowanceSubordinateListItemBinding extends ViewDataBinding {

    public final Button btnApprove;
    public final Button btnReject;

    public MonthlyAllowanceSubordinateListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private MonthlyAllowanceSubordinateListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnApprove = (Button) bindings[1];
        this.btnReject = (Button) bindings[2];
        this.btnApprove.setTag(null);
        this.btnReject.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
