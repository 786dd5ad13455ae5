/*
 * Base binding for the segment and sub-segment screen, exposing a single LinearLayout container
 * supplied by the subclass constructor.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SegmentSubSegmentFragmentBinding extends ViewDataBinding {

    public final LinearLayout container;

    protected SegmentSubSegmentFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }
}
