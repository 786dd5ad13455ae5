package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ApproveLayoutBinding extends ViewDataBinding {

    private boolean mCanApprove;

    public ApproveLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    public void setCanApprove(boolean canApprove) {
        this.mCanApprove = canApprove;
    }
}
