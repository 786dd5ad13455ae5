package invoice.list;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** What the DMS invoice screens of one activity share: the signal to load the invoices again (after a payment). */
public class SharedInvoiceViewModel extends ViewModel {

    private final MutableLiveData<Boolean> reload = new MutableLiveData<>(false);

    public LiveData<Boolean> getReload() {
        return reload;
    }

    public void setReload(Boolean value) {
        reload.setValue(value);
    }
}
