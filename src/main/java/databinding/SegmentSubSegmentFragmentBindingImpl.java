/*
 * Concrete segment screen binding that pulls its container from layout tag slot 1.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

public class SegmentSubSegmentFragmentBindingImpl extends SegmentSubSegmentFragmentBinding {

    public SegmentSubSegmentFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots are mapped; index 1 must be a LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private SegmentSubSegmentFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[1]);
        // Clears the tag once the container is held.
        this.container.setTag(null);
        setRootTag(root);
        // Queues a first binding pass.
        invalidateAll();
    }
}
