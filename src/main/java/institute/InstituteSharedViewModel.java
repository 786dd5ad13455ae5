package institute;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** The institute open on screen, and the signal that it changed on the server and must be fetched again. */
public class InstituteSharedViewModel extends ViewModel {

    private Long instituteId;
    private final MutableLiveData<Boolean> shouldSync = new MutableLiveData<>(false);

    public Long getInstituteId() {
        return instituteId;
    }

    public void setInstituteId(Long instituteId) {
        this.instituteId = instituteId;
    }

    public LiveData<Boolean> getShouldSync() {
        return shouldSync;
    }

    public void setShouldSync(boolean value) {
        shouldSync.setValue(value);
    }
}
