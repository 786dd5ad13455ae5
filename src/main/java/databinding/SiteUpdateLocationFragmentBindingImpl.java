package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

public class SiteUpdateLocationFragmentBindingImpl extends SiteUpdateLocationFragmentBinding {

    public SiteUpdateLocationFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private SiteUpdateLocationFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[1], (FrameLayout) bindings[2]);
        this.btnSubmit.setTag(null);
        this.mapContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
