/*
 * Keeps the loaded Alpha orders as one LiveData list that can be replaced whole or extended page
 * by page. It also turns the list's filter into an approval-queue request and turns the queue's
 * rows back into list rows.
 */
package order;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.alphaOrder.AlphaOrderListDto;
import com.dalveno.generic.dto.alphaOrder.WaitingForApprovalListDTO;
import com.dalveno.generic.dto.alphaOrder.WaitingForApprovalListRequestDTO;

import java.util.ArrayList;
import java.util.List;

import model.AlphaOrderFilter;
import util.DateUtils;
import util.StringUtils;

/** The Alpha orders the list has loaded (each page that arrives is added) and the chemist it is for. */
public class AlphaOrderViewModel extends ViewModel {

    /**
     * Starting with an empty list lets setOrders copy getValue() without a null check.
     */
    private final MutableLiveData<List<AlphaOrderListDto>> orders = new MutableLiveData<>(new ArrayList<>());
    private Long chemistId;

    public LiveData<List<AlphaOrderListDto>> getOrders() { return orders; }
    public Long getChemistId() { return chemistId; }
    public void setChemistId(Long chemistId) { this.chemistId = chemistId; }

    /**
     * Replaces the whole list, and null becomes an empty list, which keeps the value non-null for
     * setOrders.
     */
    public void setCurrentOrders(List<AlphaOrderListDto> list) {
        orders.setValue(list != null ? list : new ArrayList<>());
    }

    /**
     * Copies the current list, appends the page and stores the new list, so observers get a new
     * object and the old one is left unchanged. For example, 20 loaded orders plus a page of 10
     * gives a list of 30. A null page still stores a copy with the same contents.
     */
    public void setOrders(List<AlphaOrderListDto> page) {
        List<AlphaOrderListDto> list = new ArrayList<>(orders.getValue());
        if (page != null) list.addAll(page);
        orders.setValue(list);
    }

    /** The approval queue's criteria from the list's filter. */
    public WaitingForApprovalListRequestDTO getWaitingForApprovalRequest(AlphaOrderFilter filter) {
        // With a null filter, the request is returned with none of its criteria set.
        WaitingForApprovalListRequestDTO request = new WaitingForApprovalListRequestDTO();
        if (filter != null) {
            // Copies only the date range and chemist from the filter; the filter's status is not
            // used here.
            request.setFromDate(DateUtils.toDate(filter.getFromDate()));
            request.setToDate(DateUtils.toDate(filter.getToDate()));
            request.setChemistId(filter.getChemistId());
        }
        return request;
    }

    /** The approval queue's rows as list rows. */
    public List<AlphaOrderListDto> convertWaitingList(List<?> waiting) {
        List<AlphaOrderListDto> list = new ArrayList<>();
        // A null input gives an empty list rather than null.
        if (waiting == null) return list;
        for (Object item : waiting) {
            // Every element is cast, so an element that is not a WaitingForApprovalListDTO throws
            // ClassCastException.
            WaitingForApprovalListDTO row = (WaitingForApprovalListDTO) item;
            AlphaOrderListDto order = new AlphaOrderListDto();
            order.setId(row.getId());
            order.setChemist(row.getChemist());
            // The queue row's creator fills the list row's user field.
            order.setUser(row.getCreatedBy());
            order.setCreatedAt(row.getCreatedAt());
            order.setStatus(row.getStatus());
            // A missing net payable is shown as 0 instead of null.
            order.setNetPayable(row.getNetPayable() != null ? row.getNetPayable() : 0);
            list.add(order);
        }
        return list;
    }

    /**
     * Rounding goes through StringUtils.round with true, the same call the details model uses.
     */
    public double roundAmount(double amount) {
        return StringUtils.round(amount, true);
    }
}
