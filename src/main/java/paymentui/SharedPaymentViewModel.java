package paymentui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import filter.PaymentFilter;

/** What the payment screens of one activity share: the list's filter, and the signals to load it again. */
public class SharedPaymentViewModel extends ViewModel {

    private PaymentFilter filter;
    private final MutableLiveData<Boolean> reload = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> refresh = new MutableLiveData<>(false);

    public PaymentFilter getFilter() {
        return filter;
    }

    public void setFilter(PaymentFilter filter) {
        this.filter = filter;
    }

    /** True once a new filter is applied. */
    public LiveData<Boolean> getReload() {
        return reload;
    }

    public void setReload(Boolean value) {
        reload.setValue(value);
    }

    /** True once a payment changed (approved or rejected). */
    public LiveData<Boolean> getRefresh() {
        return refresh;
    }

    public void setRefresh(Boolean value) {
        refresh.setValue(value);
    }
}
