package prescriptions;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.PrescriptionDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * The prescription list shared by the list and details screens: the loaded pages, the next page
 * to ask for, the chosen approval status and the approve/reject action waiting for its reply.
 */
public class PrescriptionViewModel extends ViewModel {

    private final MutableLiveData<List<PrescriptionDTO>> prescriptions = new MutableLiveData<>();
    private final MutableLiveData<Integer> nextPage = new MutableLiveData<>();
    private final MutableLiveData<String> searchQuery = new MutableLiveData<>();
    private boolean loading;
    private boolean pendingApproval;
    private int page;
    private Integer totalElements;

    public LiveData<List<PrescriptionDTO>> getPrescriptions() {
        return prescriptions;
    }

    public LiveData<Integer> getNextPage() {
        return nextPage;
    }

    /** The approval status chosen on the screen; each choice reloads the list with it. */
    public LiveData<String> getSearchQuery() {
        return searchQuery;
    }

    public void setStatusFilter(String status) {
        searchQuery.setValue(status);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /** Whether the reply on its way starts the list again rather than adding a page to it. */
    public boolean isReplacing() {
        return loading;
    }

    public void resetPaging() {
        page = 0;
        nextPage.setValue(null);
    }

    public void setTotalElements(Integer totalElements) {
        this.totalElements = totalElements;
    }

    public void setItems(List<PrescriptionDTO> items) {
        page = 1;
        publish(items == null ? new ArrayList<>() : new ArrayList<>(items));
    }

    public void appendItems(List<PrescriptionDTO> items) {
        List<PrescriptionDTO> all = prescriptions.getValue() == null ? new ArrayList<>() : new ArrayList<>(prescriptions.getValue());
        if (items != null) all.addAll(items);
        page++;
        publish(all);
    }

    private void publish(List<PrescriptionDTO> all) {
        nextPage.setValue(totalElements != null && all.size() < totalElements ? page : null);
        prescriptions.setValue(all);
    }

    public void setPendingApproval(boolean approve) {
        this.pendingApproval = approve;
    }

    public boolean isPendingApproval() {
        return pendingApproval;
    }

    /** The list offers approve and reject; each prescription still says whether it can be approved. */
    public boolean canApprove() {
        return true;
    }

    /** The days a prescription can wait for approval; 0 when the organization sets no limit. */
    public int getValidityDays() {
        return 0;
    }
}
