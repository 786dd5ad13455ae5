package doctorvisit;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.filter.DoctorVisitFilter;

/**
 * The doctor visit list's filter, shared by the list and its filter dialog. A true approved or
 * rejected flag asks the list to load again.
 */
public class DoctorVisitFilterViewModel extends ViewModel {

    private DoctorVisitFilter filter;
    private boolean approvalMode;
    private final MutableLiveData<Boolean> approved = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> rejected = new MutableLiveData<>(false);

    public DoctorVisitFilter getFilter() {
        return filter;
    }

    public void setFilter(DoctorVisitFilter filter) {
        this.filter = filter;
    }

    public boolean isApprovalMode() {
        return approvalMode;
    }

    public void setApprovalMode(boolean approvalMode) {
        this.approvalMode = approvalMode;
    }

    public LiveData<Boolean> getApproved() {
        return approved;
    }

    public void setApproved(boolean value) {
        approved.setValue(value);
    }

    public LiveData<Boolean> getRejected() {
        return rejected;
    }

    public void setRejected(boolean value) {
        rejected.setValue(value);
    }
}
