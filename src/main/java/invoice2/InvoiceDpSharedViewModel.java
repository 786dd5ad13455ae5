package invoice2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** Asks the delivery person's invoice details screen to reload. */
public class InvoiceDpSharedViewModel extends ViewModel {

    private final MutableLiveData<Boolean> refresh = new MutableLiveData<>(false);

    public LiveData<Boolean> getRefresh() { return refresh; }
    public void setRefresh(boolean value) { refresh.setValue(value); }
}
