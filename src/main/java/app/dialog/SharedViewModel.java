package app.dialog;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** Shared by a list or details screen and the screens it opens: set when what it shows must be loaded again. */
public class SharedViewModel extends ViewModel {

    private final MutableLiveData<Boolean> refresh = new MutableLiveData<>(Boolean.FALSE);

    public LiveData<Boolean> getRefresh() {
        return refresh;
    }

    public void setRefresh(Boolean value) {
        refresh.setValue(value);
    }
}
