package databinding;

import android.view.View;
import android.widget.TextView;

import app.settings.SettingsViewModel;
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
    public final TextView copyrightText;
    public final TextView gpsText;
    public final TextView mobileDataText;
    public final TextView wifiText;
    public final TextView lastSyncText;

    /** Shows the device and app status the view model read. */
    public void setViewModel(SettingsViewModel viewModel) {
        // viewModel must be non-null; each of the five getters is read exactly once per call.
        copyrightText.setText(viewModel.getCopyrightText());
        gpsText.setText(viewModel.getGpsText());
        mobileDataText.setText(viewModel.getMobileDataText());
        wifiText.setText(viewModel.getWifiText());
        lastSyncText.setText(viewModel.getLastSyncText());
    }

    /**
     * Views are stored in argument order, so a subclass must pass six buttons and then five text
     * views in this order, or fields will point at the wrong widgets.
     */
    protected SettingsFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Button checkInternetButton, Button checkVersionButton, Button myLocationButton, Button syncButton, Button updateButton, Button uploadLogButton, TextView copyrightText, TextView gpsText, TextView mobileDataText, TextView wifiText, TextView lastSyncText) {
        super(bindingComponent, root, localFieldCount);
        this.checkInternetButton = checkInternetButton;
        this.checkVersionButton = checkVersionButton;
        this.myLocationButton = myLocationButton;
        this.syncButton = syncButton;
        this.updateButton = updateButton;
        this.uploadLogButton = uploadLogButton;
        this.copyrightText = copyrightText;
        this.gpsText = gpsText;
        this.mobileDataText = mobileDataText;
        this.wifiText = wifiText;
        this.lastSyncText = lastSyncText;
    }
}
