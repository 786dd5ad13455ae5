/*
 * Builds the site form binding from a sixteen-slot view map in which slots 2 and 3 are two
 * included spinner layouts. sIncludes tells mapBindings to create bindings for those includes
 * under the root in slot 0, so bindings[2] and bindings[3] arrive as SpinnerLayoutBinding objects
 * rather than views.
 */
package databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.robiSfaPlus.R;

public class SiteAddFragmentBindingImpl extends SiteAddFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, new String[]{"spinner_layout", "spinner_layout"}, new int[]{2, 3}, new int[]{R.layout.spinner_layout, R.layout.spinner_layout});
    }

    public SiteAddFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, null));
    }

    private SiteAddFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[1], (SpinnerLayoutBinding) bindings[2], (SpinnerLayoutBinding) bindings[3], bindings);
        this.submitButton.setTag(null);
        // Slots 4 to 15 are plain views whose lookup tags are cleared; the loop bound must match
        // the map size of 16.
        for (int i = 4; i < 16; i++) ((View) bindings[i]).setTag(null);
        // Registering both spinner bindings as contained makes them run their binding passes along
        // with this one.
        setContainedBinding(this.ownerTypeLayout);
        setContainedBinding(this.siteTypeLayout);
        setRootTag(root);
        invalidateAll();
    }
}
