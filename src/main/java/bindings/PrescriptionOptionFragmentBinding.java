/*
 * Base binding of the option screen, holding the camera and gallery buttons. It has no variables
 * and no observed fields, so it only exposes these views.
 */
package bindings;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class PrescriptionOptionFragmentBinding extends ViewDataBinding {

    public final Button cameraButton;
    public final Button galleryButton;

    protected PrescriptionOptionFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Button cameraButton, Button galleryButton) {
        super(bindingComponent, root, localFieldCount);
        this.cameraButton = cameraButton;
        this.galleryButton = galleryButton;
    }
}
