/*
 * Holds the doctor-order summary screen's state in LiveData, which its tab fragments observe: the
 * filter, the doctor-wise and product-wise rows, and a refreshing flag. A null row list means the
 * rows have not been fetched yet, and shouldRequestSummary and shouldRequestDetailSummary test
 * exactly that. refresh empties both lists so the next check asks for a fetch. applyFilter stores
 * a filter and raises refreshing so observers fetch again. getPages builds both tabs from one
 * fragment class, told apart by a boolean argument.
 */
package ixtebex;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.IxteBexProductSummaryReportDTO;
import com.dalveno.generic.dto.IxteBexSummaryReportDTO;

import java.util.ArrayList;

import pager.TitledPagerAdapter;
import java.util.List;

import filter.SummaryFilter;

/** The doctor-order summary: its filter, its doctor-wise and product-wise rows, and its two tabs. */
public class IxteBexSummaryViewModel extends ViewModel {

    private final MutableLiveData<SummaryFilter> filter = new MutableLiveData<>();
    private final MutableLiveData<List<IxteBexSummaryReportDTO>> doctorSummaries = new MutableLiveData<>();
    private final MutableLiveData<List<IxteBexProductSummaryReportDTO>> productSummaries = new MutableLiveData<>();
    /**
     * Starts as false rather than null, so observers always receive a Boolean, and a fetch is only
     * signalled once applyFilter raises it.
     */
    private final MutableLiveData<Boolean> refreshing = new MutableLiveData<>(false);

    public LiveData<SummaryFilter> getFilter() {
        return filter;
    }

    public void setDateFilter(SummaryFilter value) {
        filter.setValue(value);
    }

    public LiveData<List<IxteBexSummaryReportDTO>> getDoctorSummaries() {
        return doctorSummaries;
    }

    public void setDoctorSummaries(List<IxteBexSummaryReportDTO> value) {
        doctorSummaries.setValue(value);
    }

    public LiveData<List<IxteBexProductSummaryReportDTO>> getProductSummaries() {
        return productSummaries;
    }

    public void setProductSummaries(List<IxteBexProductSummaryReportDTO> value) {
        productSummaries.setValue(value);
    }

    /** The rows are fetched while none are held. */
    public boolean shouldRequestSummary() {
        return doctorSummaries.getValue() == null;
    }

    /**
     * Same rule for the product-wise rows: they are asked for while the held value is null.
     */
    public boolean shouldRequestDetailSummary() {
        return productSummaries.getValue() == null;
    }

    /** Forgets the held rows, so the next fetch asks again. */
    public void refresh() {
        doctorSummaries.setValue(null);
        productSummaries.setValue(null);
        // The flag is lowered here, so a refresh is not itself seen as a pending filter change;
        // only applyFilter raises it.
        refreshing.setValue(false);
    }

    public LiveData<Boolean> getRefreshing() {
        return refreshing;
    }

    /** Applies a new filter and asks the summary to fetch again. */
    public void applyFilter(SummaryFilter value) {
        filter.setValue(value);
        refreshing.setValue(true);
    }

    public List<TitledPagerAdapter.Page> getPages() {
        List<TitledPagerAdapter.Page> pages = new ArrayList<>();
        // Only the arguments of a fresh instance are kept. false goes with the "Doctor" tab and
        // true with the "Product" tab, so the flag picks which rows the page shows.
        pages.add(new TitledPagerAdapter.Page("Doctor", IxteBexSummaryPageFragment.class, IxteBexSummaryPageFragment.newInstance(false).getArguments()));
        pages.add(new TitledPagerAdapter.Page("Product", IxteBexSummaryPageFragment.class, IxteBexSummaryPageFragment.newInstance(true).getArguments()));
        return pages;
    }
}
