package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AttendanceListItemBinding extends ViewDataBinding {

    private boolean mShowApproval;
    private boolean mShowCreator;

    public AttendanceListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    public void setShowApproval(boolean showApproval) {
        this.mShowApproval = showApproval;
    }

    public void setShowCreator(boolean showCreator) {
        this.mShowCreator = showCreator;
    }
}
