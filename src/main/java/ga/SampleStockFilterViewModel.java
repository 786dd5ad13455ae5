/*
 * The product type is a plain field read on demand, while refresh and approved are LiveData flags
 * that start false.
 */
package ga;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import z2.ProductTypeFilter;

/** The sample stock list's filter (the product type picked) and its refresh and approval flags. */
public class SampleStockFilterViewModel extends ViewModel {

    /**
     * Null until a type is picked. It is not observable, so it must be set before refresh is
     * raised, as the filter dialog does.
     */
    private ProductTypeFilter filter;
    private final MutableLiveData<Boolean> refresh = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> approved = new MutableLiveData<>(false);

    public ProductTypeFilter getFilter() {
        return filter;
    }

    public void setFilter(ProductTypeFilter filter) {
        this.filter = filter;
    }

    public LiveData<Boolean> getRefresh() {
        return refresh;
    }

    public void setRefresh(boolean value) {
        // LiveData.setValue must be called on the main thread.
        refresh.setValue(value);
    }

    public LiveData<Boolean> getApproved() {
        return approved;
    }

    public void setApproved(boolean value) {
        approved.setValue(value);
    }
}
