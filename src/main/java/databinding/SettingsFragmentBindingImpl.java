/*
 * Builds the settings binding from a twelve-slot view map: slots 1 to 6 are the buttons and slots
 * 7 to 11 are the text views, passed in the order the base constructor expects.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;

public class SettingsFragmentBindingImpl extends SettingsFragmentBinding {

    public SettingsFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, null));
    }

    private SettingsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[1], (Button) bindings[2], (Button) bindings[3], (Button) bindings[4], (Button) bindings[5], (Button) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[11]);
        // Clearing the tags that mapBindings used to find these buttons stops them being matched
        // again; then the root is tagged with this binding and a first pass is scheduled.
        this.checkInternetButton.setTag(null);
        this.checkVersionButton.setTag(null);
        this.myLocationButton.setTag(null);
        this.syncButton.setTag(null);
        this.updateButton.setTag(null);
        this.uploadLogButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
