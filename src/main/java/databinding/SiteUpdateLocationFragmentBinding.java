/*
 * Holds the location update screen's submit button, the frame that hosts the map, and the included
 * image picker binding. All three are passed in by the subclass constructor and stored as given.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SiteUpdateLocationFragmentBinding extends ViewDataBinding {

    public final Button btnSubmit;
    public final FrameLayout mapContainer;
    public final ImageAddLayoutBinding layoutImagePicker;

    protected SiteUpdateLocationFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Button btnSubmit, FrameLayout mapContainer, ImageAddLayoutBinding layoutImagePicker) {
        super(bindingComponent, root, localFieldCount);
        this.btnSubmit = btnSubmit;
        this.mapContainer = mapContainer;
        this.layoutImagePicker = layoutImagePicker;
    }
}
