package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

public class SiteDetailsFragmentBindingImpl extends SiteDetailsFragmentBinding {

    public SiteDetailsFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private SiteDetailsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (Button) bindings[2]);
        this.imageView.setTag(null);
        this.mapButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
