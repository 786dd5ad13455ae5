package databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ChamberListItemBinding extends ViewDataBinding {

    public final Button mapButton;

    public ChamberListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ChamberListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mapButton = (Button) bindings[1];
        this.mapButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
