package proposal;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** Tells the service-proposal list that a proposal changed and the list must be fetched again. */
public class DoctorServiceProposalRefreshViewModel extends ViewModel {

    private final MutableLiveData<Boolean> refresh = new MutableLiveData<>(false);

    public LiveData<Boolean> getRefresh() {
        return refresh;
    }

    public void setRefresh(Boolean value) {
        refresh.setValue(value);
    }
}
