package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class InstituteDetailsFragmentBinding extends ViewDataBinding {

    public final ImageView imageView;
    public final Button mapButton;

    public InstituteDetailsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private InstituteDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.imageView = (ImageView) bindings[1];
        this.mapButton = (Button) bindings[2];
        this.imageView.setTag(null);
        this.mapButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
