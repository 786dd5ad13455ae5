package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SiteUpdateLocationFragmentBinding extends ViewDataBinding {

    public final Button btnSubmit;
    public final FrameLayout mapContainer;

    protected SiteUpdateLocationFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Button btnSubmit, FrameLayout mapContainer) {
        super(bindingComponent, root, localFieldCount);
        this.btnSubmit = btnSubmit;
        this.mapContainer = mapContainer;
    }
}
