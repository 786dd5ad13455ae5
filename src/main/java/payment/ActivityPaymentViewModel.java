package payment;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import filter.FilterCriteria;

/** What the DMS payment screens of one activity share: the list's criteria, and the signals to load it again. */
public class ActivityPaymentViewModel extends ViewModel {

    private FilterCriteria filter;
    private final MutableLiveData<Boolean> reload = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> refresh = new MutableLiveData<>(false);

    public FilterCriteria getFilter() {
        return filter;
    }

    public void setFilter(FilterCriteria filter) {
        this.filter = filter;
    }

    /** True once new criteria are applied or a payment changed. */
    public LiveData<Boolean> getReload() {
        return reload;
    }

    public void setReload(Boolean value) {
        reload.setValue(value);
    }

    public LiveData<Boolean> getRefresh() {
        return refresh;
    }

    public void setRefresh(Boolean value) {
        refresh.setValue(value);
    }
}
