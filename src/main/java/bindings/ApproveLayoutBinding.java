/*
 * Holds the approve and reject buttons of an approval layout, read from slots 1 and 2 of three
 * mapped bindings. Callers can show or hide both buttons together.
 */
package bindings;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ApproveLayoutBinding extends ViewDataBinding {

    public final Button approveButton;
    public final Button rejectButton;
    private boolean mCanApprove;

    public ApproveLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ApproveLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.approveButton = (Button) bindings[1];
        this.rejectButton = (Button) bindings[2];
        setRootTag(root);
    }

    /**
     * Visibility is set directly rather than through a rebind, so the change is immediate. false
     * uses GONE, so the buttons also give up their space.
     */
    public void setCanApprove(boolean canApprove) {
        this.mCanApprove = canApprove;
        int visibility = canApprove ? View.VISIBLE : View.GONE;
        approveButton.setVisibility(visibility);
        rejectButton.setVisibility(visibility);
    }
}
