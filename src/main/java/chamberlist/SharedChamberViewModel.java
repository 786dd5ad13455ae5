package chamberlist;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** Tells the chamber screens that a chamber changed on the server and the doctor must be fetched again. */
public class SharedChamberViewModel extends ViewModel {

    private final MutableLiveData<Boolean> refreshFlag = new MutableLiveData<>(false);

    public LiveData<Boolean> getRefreshFlag() {
        return refreshFlag;
    }

    public void setRefreshFlag(Boolean value) {
        refreshFlag.setValue(value);
    }
}
