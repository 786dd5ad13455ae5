package viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** Shared by the site screens: set when the shown site must be loaded again from the server. */
public class SharedViewModel extends ViewModel {

    private final MutableLiveData<Boolean> refresh = new MutableLiveData<>(Boolean.FALSE);

    public LiveData<Boolean> getRefresh() {
        return refresh;
    }

    public void setRefresh(Boolean value) {
        refresh.setValue(value);
    }
}
