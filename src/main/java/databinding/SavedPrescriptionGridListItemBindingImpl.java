/*
 * Concrete prescription grid cell binding that reads its image view from layout tag slot 1.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

public class SavedPrescriptionGridListItemBindingImpl extends SavedPrescriptionGridListItemBinding {

    public SavedPrescriptionGridListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots are mapped, and only index 1 is used, for the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private SavedPrescriptionGridListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1]);
        this.image.setTag(null);
        setRootTag(root);
        // Queues a first binding pass.
        invalidateAll();
    }
}
