/*
 * Keeps the Alpha order list's filter together with two Boolean LiveData signals, reload and
 * refresh. The filter is a plain field, so changing it notifies no one; screens learn of a change
 * only when one of the flags is set.
 */
package order;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import model.AlphaOrderFilter;

/** The Alpha order list's filter and its requests to reload. */
public class AlphaOrderListViewModel extends ViewModel {

    private AlphaOrderFilter filter;
    /**
     * Both flags start as false, so an observer receives false when it first attaches. setValue
     * delivers again even if the value is already true.
     */
    private final MutableLiveData<Boolean> reload = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> refresh = new MutableLiveData<>(false);

    public AlphaOrderFilter getFilter() { return filter; }
    public void setFilter(AlphaOrderFilter filter) { this.filter = filter; }
    public LiveData<Boolean> getReload() { return reload; }
    public void setReload(boolean value) { reload.setValue(value); }
    public LiveData<Boolean> getRefresh() { return refresh; }
    public void setRefresh(boolean value) { refresh.setValue(value); }
}
