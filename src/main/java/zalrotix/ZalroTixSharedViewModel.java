package zalrotix;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import entity.Brand;
import filters.RxFilter;
import model.Market;

/**
 * Shared by the doctor brand-wise Rx report and its filter sheet: the applied filter, the brands
 * the report has named so far, and the signal that the report must load again.
 */
public class ZalroTixSharedViewModel extends ViewModel {

    private RxFilter filter;
    private List<Brand> brands;
    private final MutableLiveData<Boolean> reloadSignal = new MutableLiveData<>(false);

    public RxFilter getFilter() {
        return filter;
    }

    public void setFilter(RxFilter filter) {
        this.filter = filter;
    }

    /** The market of the applied filter, which the filter sheet starts from. */
    public Market getMarket() {
        return filter == null ? null : filter.getMarket();
    }

    public List<Brand> getBrands() {
        return brands;
    }

    public void setBrands(List<Brand> brands) {
        this.brands = brands;
    }

    public LiveData<Boolean> getReloadSignal() {
        return reloadSignal;
    }

    public void setReloadSignal(boolean reload) {
        reloadSignal.setValue(reload);
    }
}
