package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class UpdateLocationAndImageFragmentBinding extends ViewDataBinding {

    public final FrameLayout mapContainer;
    public final Button submitButton;

    public UpdateLocationAndImageFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private UpdateLocationAndImageFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mapContainer = (FrameLayout) bindings[1];
        this.submitButton = (Button) bindings[2];
        this.mapContainer.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
