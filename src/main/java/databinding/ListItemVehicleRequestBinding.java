package databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ListItemVehicleRequestBinding extends ViewDataBinding {

    public final Button approveButton;
    public final Button rejectButton;
    private boolean mCanApprove;
    private boolean mShowActions;

    public ListItemVehicleRequestBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ListItemVehicleRequestBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.approveButton = (Button) bindings[1];
        this.rejectButton = (Button) bindings[2];
        this.approveButton.setTag(null);
        this.rejectButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setCanApprove(boolean canApprove) {
        this.mCanApprove = canApprove;
    }

    public void setShowActions(boolean showActions) {
        this.mShowActions = showActions;
    }
}
