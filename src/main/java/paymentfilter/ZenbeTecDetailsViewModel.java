package paymentfilter;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.zenbeTec.ZenbeTecDetailsDTO;

/** The gross payment the details screen shows, and whether the last action on it was an approval. */
public class ZenbeTecDetailsViewModel extends ViewModel {

    private final MutableLiveData<ZenbeTecDetailsDTO> details = new MutableLiveData<>();
    private boolean approveAction;

    public LiveData<ZenbeTecDetailsDTO> getDetails() {
        return details;
    }

    public void setDetails(ZenbeTecDetailsDTO value) {
        details.setValue(value);
    }

    public boolean isApproveAction() {
        return approveAction;
    }

    public void setApproveAction(boolean approveAction) {
        this.approveAction = approveAction;
    }
}
