/*
 * Holds the state of the gross payment list screen. The listed rows, the totals and the selected
 * approval filter are LiveData for the screen to observe. The three amounts and the last-action
 * flag are plain fields that change without notifying anyone. Each value is kept exactly as set;
 * nothing here derives one value from another.
 */
package paymentfilter;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.zenbeTec.ZenbeTecListDTO;
import com.dalveno.generic.dto.zenbeTec.ZenbeTecTotalDTO;

import java.util.List;

/** The gross payments listed in one approval state, the totals of each state, and the last action taken. */
public class ZenbeTecListViewModel extends ViewModel {

    private final MutableLiveData<List<ZenbeTecListDTO>> list = new MutableLiveData<>();
    private final MutableLiveData<ZenbeTecTotalDTO> total = new MutableLiveData<>();
    private final MutableLiveData<String> approveFilter = new MutableLiveData<>();
    /**
     * Boxed Double, so an amount not yet set reads as null rather than zero.
     */
    private Double approvedAmount;
    private Double pendingAmount;
    private Double rejectedAmount;
    private boolean approveAction;

    public LiveData<List<ZenbeTecListDTO>> getList() { return list; }
    public void setList(List<ZenbeTecListDTO> value) { list.setValue(value); }
    public LiveData<ZenbeTecTotalDTO> getTotal() { return total; }
    public void setTotal(ZenbeTecTotalDTO value) { total.setValue(value); }
    public LiveData<String> getApproveFilter() { return approveFilter; }
    public void setApproveFilter(String value) { approveFilter.setValue(value); }
    public Double getApprovedAmount() { return approvedAmount; }
    public void setApprovedAmount(Double approvedAmount) { this.approvedAmount = approvedAmount; }
    public Double getPendingAmount() { return pendingAmount; }
    public void setPendingAmount(Double pendingAmount) { this.pendingAmount = pendingAmount; }
    public Double getRejectedAmount() { return rejectedAmount; }
    public void setRejectedAmount(Double rejectedAmount) { this.rejectedAmount = rejectedAmount; }
    public boolean isApproveAction() { return approveAction; }
    public void setApproveAction(boolean approveAction) { this.approveAction = approveAction; }

    /** Pending payments can be approved or rejected from the list. */
    public boolean isEditable() {
        // Returns true regardless of what the rows, filter or amounts hold.
        return true;
    }
}
