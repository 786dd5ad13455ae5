package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class WeekendRequestV2ListItemBinding extends ViewDataBinding {

    public final LinearLayout itemContainer;

    public WeekendRequestV2ListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private WeekendRequestV2ListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.itemContainer = (LinearLayout) bindings[1];
        this.itemContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
