package dalretra;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** The MPO-wise collection list's filter, and the signal that a new one was applied. */
public class PaymentFilterViewModel extends ViewModel {

    private PaymentListFilter filter;
    private final MutableLiveData<Boolean> refresh = new MutableLiveData<>(false);

    public PaymentListFilter getFilter() {
        return filter;
    }

    public void setFilter(PaymentListFilter filter) {
        this.filter = filter;
    }

    public LiveData<Boolean> getRefresh() {
        return refresh;
    }

    public void setRefresh(Boolean value) {
        refresh.setValue(value);
    }
}
