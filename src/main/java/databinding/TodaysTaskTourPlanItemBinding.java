package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TodaysTaskTourPlanItemBinding extends ViewDataBinding {

    public final View zaltaRoView;

    public TodaysTaskTourPlanItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private TodaysTaskTourPlanItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.zaltaRoView = (View) bindings[1];
        this.zaltaRoView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
