/*
 * Keeps the Rx summary's filter and turns report DTOs into display strings for three tabs, each
 * posted to that tab's LiveData. reload sets the filter and raises a flag; reset lowers it and
 * empties the rows before new reports arrive. Market rows need two inputs, the calendar and the
 * chamber counts, and are rebuilt whenever either arrives, in either order. Product and source
 * rows append to what the tab already holds, so without reset a second load doubles them.
 */
package viewmodels;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.MarketRxByRxFromDTO;
import com.dalveno.generic.dto.MarketRxCalendarDTO;
import com.dalveno.generic.dto.ProductDcrOrRxCalendarDTO;
import com.dalveno.generic.ui.prescription.PrescriptionSummaryPageFragment;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.filter.RxReportFilter;
import app.menu.UserSession;
import pager.TitledPagerAdapter;

/**
 * The Rx summary: its filter, and the rows of its three tabs (by market, with each market's
 * chamber Rx count; by product; by Rx source) as the reports come in.
 */
public class PrescriptionSummaryViewModel extends AndroidViewModel {

    /**
     * These keys name the tabs in the fragment arguments and in the rows map; getRows with any
     * other key returns null.
     */
    public static final String PAGE_MARKET = "MARKET";
    public static final String PAGE_PRODUCT = "PRODUCT";
    public static final String PAGE_RX_FROM = "RX_FROM";

    private final MutableLiveData<RxReportFilter> filter = new MutableLiveData<>();
    private final MutableLiveData<Boolean> reload = new MutableLiveData<>(false);
    /**
     * Filled only by page(), so it holds just the three keys added in the constructor.
     */
    private final Map<String, MutableLiveData<List<String>>> rows = new HashMap<>();
    private final List<MarketRxCalendarDTO> marketCalendar = new ArrayList<>();
    /**
     * Null before the counts arrive and after reset; showMarkets then shows 0 for every chamber
     * count.
     */
    private Map<Long, Integer> marketRxCounts;
    private final List<TitledPagerAdapter.Page> pages = new ArrayList<>();

    public PrescriptionSummaryViewModel(@NonNull Application application) {
        super(application);
        // The order of these adds is the order of the tabs.
        pages.add(page(R.string.prescription_summary_by_market, PAGE_MARKET));
        pages.add(page(R.string.prescription_summary_by_product, PAGE_PRODUCT));
        pages.add(page(R.string.prescription_summary_by_rx_from, PAGE_RX_FROM));
    }

    /**
     * Besides building the page, registers the tab's row LiveData with an empty list, so the
     * setters can copy getValue() without a null check.
     */
    private TitledPagerAdapter.Page page(int title, String kind) {
        Bundle arguments = new Bundle();
        arguments.putString(PrescriptionSummaryPageFragment.PAGE_KEY, kind);
        rows.put(kind, new MutableLiveData<>(new ArrayList<>()));
        return new TitledPagerAdapter.Page(getApplication().getString(title), PrescriptionSummaryPageFragment.class, arguments);
    }

    public List<TitledPagerAdapter.Page> getPages() {
        return pages;
    }

    public LiveData<List<String>> getRows(String kind) {
        return rows.get(kind);
    }

    public LiveData<RxReportFilter> getFilter() {
        return filter;
    }

    public void applyFilter(RxReportFilter value) {
        filter.setValue(value);
    }

    public LiveData<Boolean> getReloadLiveData() {
        return reload;
    }

    /** Applies the filter and has the screen ask for every report again. */
    public void reload(RxReportFilter value) {
        filter.setValue(value);
        // Observers see true until reset sets it back to false.
        reload.setValue(true);
    }

    public Long getUserId() {
        return UserSession.getUserId(getApplication());
    }

    /**
     * These four switches always return true here.
     */
    public boolean isMarketEnabled() {
        return true;
    }

    public boolean isProductEnabled() {
        return true;
    }

    public boolean isRxCountEnabled() {
        return true;
    }

    public boolean isRxFromEnabled() {
        return true;
    }

    /** Empties every tab before the reports are asked for again, and takes the reload signal as handled. */
    public void reset() {
        reload.setValue(false);
        marketCalendar.clear();
        marketRxCounts = null;
        for (MutableLiveData<List<String>> data : rows.values()) data.setValue(new ArrayList<>());
    }

    public void setMarketCalendar(List<MarketRxCalendarDTO> content) {
        // Appends, so calendars from several calls accumulate until reset. A null content only
        // rebuilds the rows.
        if (content != null) marketCalendar.addAll(content);
        showMarkets();
    }

    public void setMarketRxCounts(Map<Long, Integer> counts) {
        marketRxCounts = counts;
        showMarkets();
    }

    /**
     * Rebuilds the whole market tab. Example: a calendar item for market id 7 with totals 12 and
     * 5, and counts {7: 3}, gives a row of its name, 12, 5 and 3. Without key 7, or with no map,
     * the chamber count shows 0. Items with no market are skipped.
     */
    private void showMarkets() {
        List<String> list = new ArrayList<>();
        for (MarketRxCalendarDTO item : marketCalendar) {
            if (item.getMarket() == null) continue;
            Integer chamberCount = marketRxCounts == null ? null : marketRxCounts.get(item.getMarket().getId());
            list.add(getApplication().getString(R.string.prescription_summary_market_row, item.getMarket().getName(),
                    number(item.getTotalRxCount()), number(item.getTotalPrescriberCount()), number(chamberCount)));
        }
        rows.get(PAGE_MARKET).setValue(list);
    }

    public void setProductCalendar(List<ProductDcrOrRxCalendarDTO> content) {
        // Copies the tab's current rows and appends to the copy, so repeated calls add rows until
        // reset. Items with no product are skipped.
        List<String> list = new ArrayList<>(rows.get(PAGE_PRODUCT).getValue());
        if (content != null) {
            for (ProductDcrOrRxCalendarDTO item : content) {
                if (item.getProduct() == null) continue;
                list.add(getApplication().getString(R.string.prescription_summary_product_row, item.getProduct().getName(), number(item.getCount())));
            }
        }
        rows.get(PAGE_PRODUCT).setValue(list);
    }

    public void setRxFromReport(List<MarketRxByRxFromDTO> content) {
        List<String> list = new ArrayList<>(rows.get(PAGE_RX_FROM).getValue());
        if (content != null) {
            for (MarketRxByRxFromDTO item : content) {
                // Joins each source as "name: count" with ", " between. Example: source A with 4
                // and a null source with 2 give "A: 4, -: 2".
                StringBuilder sources = new StringBuilder();
                if (item.getRxFromList() != null) {
                    for (MarketRxByRxFromDTO.RxFromCount count : item.getRxFromList()) {
                        if (sources.length() > 0) sources.append(", ");
                        sources.append(count.getRxFrom() == null ? "-" : count.getRxFrom().getName()).append(": ").append(number(count.getCount()));
                    }
                }
                list.add(getApplication().getString(R.string.prescription_summary_rx_from_row,
                        item.getMarket() == null ? "-" : item.getMarket().getName(), number(item.getTotalRxCount()), sources.toString()));
            }
        }
        rows.get(PAGE_RX_FROM).setValue(list);
    }

    /**
     * A null count shows as 0; returning it unchecked as int would throw on unboxing.
     */
    private static int number(Integer value) {
        return value == null ? 0 : value;
    }
}
