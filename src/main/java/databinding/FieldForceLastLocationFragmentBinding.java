/*
 * Wraps the inflated last-location layout in a plain holder, not a data binding, that only hands
 * back its root view. inflate is the only way to build one because the constructor is private, and
 * attachToParent is passed straight to the inflater.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalveno.seliconPlus.robiSfaPlus.R;

/** The view of field_force_last_location_fragment: the map of the users' last locations. */
public class FieldForceLastLocationFragmentBinding {

    private final View root;

    private FieldForceLastLocationFragmentBinding(View root) {
        this.root = root;
    }

    public static FieldForceLastLocationFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FieldForceLastLocationFragmentBinding(inflater.inflate(R.layout.field_force_last_location_fragment, parent, attachToParent));
    }

    public View getRoot() {
        return root;
    }
}
