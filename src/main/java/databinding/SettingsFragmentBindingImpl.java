package databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;

public class SettingsFragmentBindingImpl extends SettingsFragmentBinding {

    public SettingsFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    private SettingsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[1], (Button) bindings[2], (Button) bindings[3], (Button) bindings[4], (Button) bindings[5], (Button) bindings[6]);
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
