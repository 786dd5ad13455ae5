/*
 * Maps the saved-list root into two slots, the root at 0 and the RecyclerView at 1. The
 * constructor clears the list's tag, tags the root with this binding and schedules the first bind.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public class RxSurveySavedListFragmentBindingImpl extends RxSurveySavedListFragmentBinding {

    public RxSurveySavedListFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private RxSurveySavedListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
        this.savedList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
