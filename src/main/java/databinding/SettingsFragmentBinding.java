package databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsFragmentBinding extends ViewDataBinding {

    public final Button checkInternetButton;
    public final Button checkVersionButton;
    public final Button myLocationButton;
    public final Button syncButton;
    public final Button updateButton;
    public final Button uploadLogButton;

    protected SettingsFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Button checkInternetButton, Button checkVersionButton, Button myLocationButton, Button syncButton, Button updateButton, Button uploadLogButton) {
        super(bindingComponent, root, localFieldCount);
        this.checkInternetButton = checkInternetButton;
        this.checkVersionButton = checkVersionButton;
        this.myLocationButton = myLocationButton;
        this.syncButton = syncButton;
        this.updateButton = updateButton;
        this.uploadLogButton = uploadLogButton;
    }
}
