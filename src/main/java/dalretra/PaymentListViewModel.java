/*
 * Holds the current page of MPO-wise collections, a growing list of every collection loaded and
 * the server's payment options. setPaymentList feeds both lists. getFilterOptions turns the
 * accumulated collections into distinct MPO options for the filter dialog. buildQuery turns a
 * PaymentListFilter into the request DTO.
 */
package dalretra;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.mpoWisePayment.MpoWIsePaymentCollectionListRequestDTO;
import com.dalveno.generic.dto.mpoWisePayment.MpoWisePaymentCollectionListDTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import enums.ApprovalStatus;
import model.FilterOption;
import util.DateUtils;

/** The MPO-wise collections listed, the payment options the server offers, and the list's criteria. */
public class PaymentListViewModel extends ViewModel {

    private final MutableLiveData<List<MpoWisePaymentCollectionListDTO>> paymentList = new MutableLiveData<>();
    /**
     * Starts empty rather than null because setPaymentList copies its current value.
     */
    private final MutableLiveData<List<MpoWisePaymentCollectionListDTO>> allPayments = new MutableLiveData<>(new ArrayList<>());
    private List<?> optionList = new ArrayList<>();

    public LiveData<List<MpoWisePaymentCollectionListDTO>> getPaymentList() {
        return paymentList;
    }

    /** Every collection seen since the screen opened, whatever the filter: the MPOs the filter offers come from them. */
    public LiveData<List<MpoWisePaymentCollectionListDTO>> getAllPayments() {
        return allPayments;
    }

    public void setPaymentList(List<MpoWisePaymentCollectionListDTO> list) {
        paymentList.setValue(list);
        List<MpoWisePaymentCollectionListDTO> all = new ArrayList<>(allPayments.getValue());
        // list must not be null. Rows are appended without removing duplicates, so loading the
        // same page twice keeps both copies, and getFilterOptions merges them by user id.
        all.addAll(list);
        allPayments.setValue(all);
    }

    public List<?> getOptionList() {
        return optionList;
    }

    public void setOptionList(List<?> optionList) {
        this.optionList = optionList;
    }

    /** The distinct MPOs (users) of the collections, as options. */
    public List<FilterOption> getFilterOptions(List<MpoWisePaymentCollectionListDTO> payments) {
        // LinkedHashMap keeps the order in which users first appear, and putIfAbsent keeps the
        // first name seen for each id. For example, users 7, 3, 7 give the options [7, 3].
        Map<Long, FilterOption> options = new LinkedHashMap<>();
        for (MpoWisePaymentCollectionListDTO payment : payments) {
            if (payment.getUser() != null && payment.getUser().getId() != null) {
                options.putIfAbsent(payment.getUser().getId(), new FilterOption(payment.getUser().getId(), payment.getUser().getName()));
            }
        }
        return new ArrayList<>(options.values());
    }

    /** The criteria of the filter: its period, status (none for all), market and MPO. */
    public MpoWIsePaymentCollectionListRequestDTO buildQuery(PaymentListFilter filter) {
        MpoWIsePaymentCollectionListRequestDTO dto = new MpoWIsePaymentCollectionListRequestDTO();
        // A null filter gives an empty request with no criteria.
        if (filter == null) return dto;
        dto.setFromDate(DateUtils.toDate(filter.getFromDate()));
        dto.setToDate(DateUtils.toDate(filter.getToDate()));
        // When the status is ALL, no status is set. A null status fails the equals check and is
        // passed on as null.
        if (!ApprovalStatus.ALL.getName().equals(filter.getApprovalStatus())) dto.setApprovalStatus(filter.getApprovalStatus());
        if (filter.getMarket() != null) dto.setMarketId(filter.getMarket().getId());
        // The MPO is sent as a one-element list of user ids.
        if (filter.getProduct() != null) dto.setUserIdList(Collections.singletonList(filter.getProduct().getUserId()));
        return dto;
    }
}
