package lanterix;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import model.ExpenseClaimFilter;

/**
 * Shared by the expense claim screens of one activity: the list's filter, whether the list is an
 * approver's, and the signals that make it load again (a claim approved or rejected, a new filter).
 */
public class SharedLanteRixViewModel extends ViewModel {

    private final MutableLiveData<ExpenseClaimFilter> filter = new MutableLiveData<>();
    private final MutableLiveData<Boolean> approvalMode = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> approvalState = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> rejectionState = new MutableLiveData<>(false);

    public LiveData<ExpenseClaimFilter> getFilter() { return filter; }
    public void setFilter(ExpenseClaimFilter value) { filter.setValue(value); }
    public LiveData<Boolean> getApprovalMode() { return approvalMode; }
    public void setApprovalMode(boolean value) { approvalMode.setValue(value); }
    public LiveData<Boolean> getApprovalState() { return approvalState; }
    public void setApproved(Boolean value) { approvalState.setValue(value); }
    public LiveData<Boolean> getRejectionState() { return rejectionState; }
    public void setRejected(Boolean value) { rejectionState.setValue(value); }
}
