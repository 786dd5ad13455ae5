package mileage;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import filter.MileageClaimFilter;

/** Shared by the mileage claim screens of one activity: the list's filter and the signals that reload it. */
public class MileageClaimSharedViewModel extends ViewModel {

    private final MutableLiveData<MileageClaimFilter> filter = new MutableLiveData<>();
    private final MutableLiveData<Boolean> refresh = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);

    public LiveData<MileageClaimFilter> getFilter() { return filter; }
    public void setFilter(MileageClaimFilter value) { filter.setValue(value); }
    /** Set after a claim is approved or rejected. */
    public LiveData<Boolean> getRefresh() { return refresh; }
    public void setRefresh(Boolean value) { refresh.setValue(value); }
    /** Set after a new filter is applied. */
    public LiveData<Boolean> getLoading() { return loading; }
    public void setLoading(Boolean value) { loading.setValue(value); }
}
