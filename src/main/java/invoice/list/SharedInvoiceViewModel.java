package invoice.list;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** Asks the DMS invoice details screen to reload, e.g. after a payment. */
public class SharedInvoiceViewModel extends ViewModel {

    private final MutableLiveData<Boolean> refreshState = new MutableLiveData<>(false);

    public LiveData<Boolean> getRefreshState() {
        return refreshState;
    }

    public void setRefreshState(boolean refresh) {
        refreshState.setValue(refresh);
    }
}
