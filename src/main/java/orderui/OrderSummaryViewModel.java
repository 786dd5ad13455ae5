/*
 * Holds the order summary's state, shared by its tabs and its filter dialog: the filter, three
 * lists and a refresh flag. Chemist and product rows grow page by page through the add methods.
 * Each add replaces the list with a fresh copy holding everything so far and records whether
 * another page is worth asking for. reset empties every list and allows loading again.
 */
package orderui;

import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.OrderDTO;
import com.dalveno.generic.dto.OrderSummaryByChemistDTO;
import com.dalveno.generic.dto.OrderSummaryByProductDTO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import filter.OrderSummaryFilter;
import pager.TitledPagerAdapter.Page;

/** The order summary: its filter, the rows by chemist and by product, the orders, and a refresh request. */
public class OrderSummaryViewModel extends ViewModel {

    /**
     * Starts with no value, so getFilter().getValue() is null until a filter is first set.
     */
    private final MutableLiveData<OrderSummaryFilter> filter = new MutableLiveData<>();
    /**
     * The lists start empty rather than null, so the add methods can copy getValue() straight
     * away.
     */
    private final MutableLiveData<List<OrderSummaryByChemistDTO>> chemistSummaries = new MutableLiveData<>(new ArrayList<>());
    private final MutableLiveData<List<OrderSummaryByProductDTO>> productSummaries = new MutableLiveData<>(new ArrayList<>());
    private final MutableLiveData<List<OrderDTO>> orders = new MutableLiveData<>(new ArrayList<>());
    private final MutableLiveData<Boolean> refreshEvent = new MutableLiveData<>(false);
    /**
     * Stays true until a page comes back null or empty.
     */
    private boolean moreChemists = true;
    private boolean moreProducts = true;
    /**
     * Only stored and returned here.
     */
    private int type;

    public void setType(int type) { this.type = type; }
    public int getType() { return type; }
    public LiveData<OrderSummaryFilter> getFilter() { return filter; }
    public void setFilter(OrderSummaryFilter value) { filter.setValue(value); }
    public LiveData<List<OrderSummaryByChemistDTO>> getChemistSummaries() { return chemistSummaries; }
    public LiveData<List<OrderSummaryByProductDTO>> getProductSummaries() { return productSummaries; }
    public LiveData<List<OrderDTO>> getOrders() { return orders; }
    public void setOrders(List<OrderDTO> value) { orders.setValue(value); }
    public LiveData<Boolean> getRefreshEvent() { return refreshEvent; }
    public void setRefreshEvent(boolean refresh) { refreshEvent.setValue(refresh); }

    /** The tabs: orders by chemist, by product, and the orders themselves. */
    public List<Page> getPages() {
        // Tab order, titles and kinds are fixed here, and each page gets its own arguments Bundle.
        return Arrays.asList(page("Chemist", OrderSummaryPageFragment.CHEMIST), page("Product", OrderSummaryPageFragment.PRODUCT),
                page("Order", OrderSummaryPageFragment.ORDER));
    }

    private static Page page(String title, String kind) {
        Bundle arguments = new Bundle();
        arguments.putString(OrderSummaryPageFragment.KIND, kind);
        return new Page(title, OrderSummaryPageFragment.class, arguments);
    }

    public boolean canLoadMoreChemists() { return moreChemists; }
    public boolean canLoadMoreProducts() { return moreProducts; }

    public void addChemistSummaries(List<OrderSummaryByChemistDTO> rows) {
        // A new list is set rather than the old one changed, so observers are handed a distinct
        // object each time.
        List<OrderSummaryByChemistDTO> list = new ArrayList<>(chemistSummaries.getValue());
        if (rows != null) list.addAll(rows);
        // An empty or null page ends loading. For example, with pages of 20, 20 and 0 rows, the
        // list ends up holding 40 rows and canLoadMoreChemists turns false after the third page.
        moreChemists = rows != null && !rows.isEmpty();
        chemistSummaries.setValue(list);
    }

    public void addProductSummaries(List<OrderSummaryByProductDTO> rows) {
        List<OrderSummaryByProductDTO> list = new ArrayList<>(productSummaries.getValue());
        if (rows != null) list.addAll(rows);
        // Follows the chemist rule: an empty or null page ends product loading.
        moreProducts = rows != null && !rows.isEmpty();
        productSummaries.setValue(list);
    }

    /** Forgets the loaded rows, so the next load starts over. */
    public void reset() {
        // Setting fresh empty lists makes every tab's observer clear its rows.
        chemistSummaries.setValue(new ArrayList<>());
        productSummaries.setValue(new ArrayList<>());
        orders.setValue(new ArrayList<>());
        // The flags go back to true so that the first page of a new load is requested.
        moreChemists = true;
        moreProducts = true;
    }
}
