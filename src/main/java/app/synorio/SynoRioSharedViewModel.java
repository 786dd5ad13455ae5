/*
 * The filter is a plain field, so setting it notifies no observer. Only the two flags are
 * observable, and both start false.
 */
package app.synorio;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import filter.SeenRxFilter;

/** Shared by the seen-Rx screens: the list's filter and the signals that make the list load again. */
public class SynoRioSharedViewModel extends ViewModel {

    private SeenRxFilter filter;
    private final MutableLiveData<Boolean> refreshFlag = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> clearFlag = new MutableLiveData<>(false);

    public SeenRxFilter getFilter() {
        return filter;
    }

    public void setFilter(SeenRxFilter filter) {
        this.filter = filter;
    }

    public LiveData<Boolean> getRefreshFlag() {
        return refreshFlag;
    }

    public void setRefreshFlag(boolean refresh) {
        // LiveData notifies active observers on every setValue, even when the value is the same.
        // Setting true twice therefore signals twice.
        refreshFlag.setValue(refresh);
    }

    public LiveData<Boolean> getClearFlag() {
        return clearFlag;
    }

    public void setClearFlag(boolean clear) {
        clearFlag.setValue(clear);
    }
}
