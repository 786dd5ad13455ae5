/*
 * Holds state the Rx survey screens share: a plain filter field that is read and replaced
 * directly, and two boolean live values observed as refresh and reset signals. Both signals start
 * as false and keep whatever was last set, so an observer that subscribes later receives the last
 * value at once.
 */
package quavolor.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import surveyfilter.QuavoLorFilter;

/** Shared by the Rx survey screens: the list's filter and the signals that make the list load again. */
public class QuavoLorSharedViewModel extends ViewModel {

    private QuavoLorFilter filter;
    private final MutableLiveData<Boolean> refreshEvent = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> resetEvent = new MutableLiveData<>(false);

    public QuavoLorFilter getFilter() {
        return filter;
    }

    public void setFilter(QuavoLorFilter filter) {
        this.filter = filter;
    }

    public LiveData<Boolean> getRefreshEvent() {
        return refreshEvent;
    }

    /**
     * setValue must be called on the main thread; the same holds for setResetEvent.
     */
    public void setRefreshEvent(boolean refresh) {
        refreshEvent.setValue(refresh);
    }

    public LiveData<Boolean> getResetEvent() {
        return resetEvent;
    }

    public void setResetEvent(boolean reset) {
        resetEvent.setValue(reset);
    }
}
