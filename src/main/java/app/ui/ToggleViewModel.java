/*
 * Holds a toggle's visibility and enabled state as observable LiveData for the UI, while the
 * selected option is a plain field that notifies no one when it changes.
 */
package app.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import option.ToggleOption;

public class ToggleViewModel extends ViewModel {
    private MutableLiveData<Boolean> visible;
    private MutableLiveData<Boolean> enabled;
    /**
     * Not LiveData, so observers are not told when setSelected changes it; callers read it through
     * getSelected.
     */
    private ToggleOption selected;

    public ToggleViewModel() {
        super();
        visible = new MutableLiveData<>();
        enabled = new MutableLiveData<>();
    }

    public LiveData<Boolean> getVisible() {
        return visible;
    }

    public LiveData<Boolean> getEnabled() {
        return enabled;
    }

    public ToggleOption getSelected() {
        return selected;
    }

    /* ======================================
     * SETTERS
     * ====================================== */
    public void setVisible(Boolean visible) {
        this.visible.setValue(visible);
    }

    public void setEnabled(Boolean enabled) {
        this.enabled.setValue(enabled);
    }

    public void setSelected(ToggleOption selected) {
        this.selected = selected;
    }
}
