package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** The tour plan screen's block of approvals the month's plan went through. */
public class TourPlanOthersLayoutBinding extends ViewDataBinding {

    public final LinearLayout approvalListContainer;

    public TourPlanOthersLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.approvalListContainer = (LinearLayout) root;
    }
}
