/*
 * Builds the location update binding from a four-slot view map: slots 1 and 2 are the submit
 * button and the map frame, and slot 3 is an included image_add_layout. Because of sIncludes,
 * mapBindings returns a binding object rather than a view for slot 3, and it is then registered as
 * contained so it is bound together with this one.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.robiSfaPlus.R;

public class SiteUpdateLocationFragmentBindingImpl extends SiteUpdateLocationFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"image_add_layout"}, new int[]{3}, new int[]{R.layout.image_add_layout});
    }

    public SiteUpdateLocationFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, null));
    }

    private SiteUpdateLocationFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[1], (FrameLayout) bindings[2], (ImageAddLayoutBinding) bindings[3]);
        this.btnSubmit.setTag(null);
        this.mapContainer.setTag(null);
        setContainedBinding(this.layoutImagePicker);
        setRootTag(root);
        invalidateAll();
    }
}
