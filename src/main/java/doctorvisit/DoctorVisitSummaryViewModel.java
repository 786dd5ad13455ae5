/*
 * Holds the DCR summary screen's shared state: the tab pages, the filter, a one-shot reload signal
 * and three accumulated summary lists. Loaders append pages with the add methods. The has…NextPage
 * checks stay true only while a list is null, and reset sets all three back to null so each
 * summary is fetched again.
 */
package doctorvisit;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.DcrSummaryByDoctorDTO;
import com.dalveno.generic.dto.DcrSummaryByProductDTO;
import com.dalveno.generic.dto.ProductBrandOrRxDcrCalendarDTO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.filter.DcrSummaryFilter;
import pager.TitledPagerAdapter.Page;

/** The DCR summary screen's filter and its three summaries (by doctor, product and brand), shared by its tabs. */
public class DoctorVisitSummaryViewModel extends ViewModel {

    /** The summary tabs: by doctor, by product and by brand. */
    private final List<Page> pages = Arrays.asList(new Page("Doctor", DoctorSummaryFragment.class, null),
            new Page("Product", ProductSummaryFragment.class, null), new Page("Brand", ProductBrandSummaryFragment.class, null));
    private final MutableLiveData<DcrSummaryFilter> filter = new MutableLiveData<>();
    /**
     * Stays false between requests, as requestReload explains.
     */
    private final MutableLiveData<Boolean> reloadRequest = new MutableLiveData<>(false);
    private final MutableLiveData<List<DcrSummaryByDoctorDTO>> summaryByDoctor = new MutableLiveData<>();
    private final MutableLiveData<List<DcrSummaryByProductDTO>> summaryByProduct = new MutableLiveData<>();
    private final MutableLiveData<List<ProductBrandOrRxDcrCalendarDTO>> summaryByBrand = new MutableLiveData<>();

    public List<Page> getPages() {
        return pages;
    }

    /** Forgets the loaded summaries, so each is asked for again from its first page. */
    public void reset() {
        // Null, not an empty list, is what marks a summary as not loaded for the has…NextPage
        // checks.
        summaryByDoctor.setValue(null);
        summaryByProduct.setValue(null);
        summaryByBrand.setValue(null);
    }

    public void applyFilter(DcrSummaryFilter filter) {
        this.filter.setValue(filter);
    }

    public LiveData<DcrSummaryFilter> getFilterLiveData() {
        return filter;
    }

    /** Asks the screen once to load the summaries again for the current filter. */
    public void requestReload() {
        // Setting true and then false at once delivers true to observers active now. An observer
        // that subscribes later sees only false, so one request is not acted on twice.
        reloadRequest.setValue(true);
        reloadRequest.setValue(false);
    }

    public LiveData<Boolean> getReloadRequest() {
        return reloadRequest;
    }

    public void addDoctorSummaries(List<DcrSummaryByDoctorDTO> items) {
        summaryByDoctor.setValue(append(summaryByDoctor.getValue(), items));
    }

    public void addProductSummaries(List<DcrSummaryByProductDTO> items) {
        summaryByProduct.setValue(append(summaryByProduct.getValue(), items));
    }

    public void addBrandCalendars(List<ProductBrandOrRxDcrCalendarDTO> items) {
        summaryByBrand.setValue(append(summaryByBrand.getValue(), items));
    }

    /** Whether the summary by doctor has yet to be loaded. */
    public boolean hasDoctorNextPage() {
        // Any add, even of an empty or null page, makes the list non-null. After
        // addDoctorSummaries with an empty list this is false until reset.
        return summaryByDoctor.getValue() == null;
    }

    public boolean hasProductNextPage() {
        return summaryByProduct.getValue() == null;
    }

    public boolean hasBrandCalendarNextPage() {
        return summaryByBrand.getValue() == null;
    }

    public LiveData<List<DcrSummaryByDoctorDTO>> getSummaryByDoctor() {
        return summaryByDoctor;
    }

    public LiveData<List<DcrSummaryByProductDTO>> getSummaryByProduct() {
        return summaryByProduct;
    }

    public LiveData<List<ProductBrandOrRxDcrCalendarDTO>> getSummaryByBrand() {
        return summaryByBrand;
    }

    private static <T> List<T> append(List<T> list, List<T> items) {
        // A new list is built each time instead of adding to the one held, so observers always
        // receive a fresh list object. A null page adds nothing.
        List<T> all = list == null ? new ArrayList<>() : new ArrayList<>(list);
        if (items != null) all.addAll(items);
        return all;
    }
}
