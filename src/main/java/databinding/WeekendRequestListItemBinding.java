package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class WeekendRequestListItemBinding extends ViewDataBinding {

    public final View card;

    public WeekendRequestListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private WeekendRequestListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.card = (View) bindings[1];
        this.card.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
