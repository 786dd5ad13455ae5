/*
 * Builds the option binding from a three-slot layout, casting slot 1 to the camera button and slot
 * 2 to the gallery button. It then clears their tags and requests the first binding pass.
 */
package bindings;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;

public class PrescriptionOptionFragmentBindingImpl extends PrescriptionOptionFragmentBinding {

    public PrescriptionOptionFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private PrescriptionOptionFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[1], (Button) bindings[2]);
        this.cameraButton.setTag(null);
        this.galleryButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
