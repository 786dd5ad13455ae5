package paymentui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.PaymentDTO;
import com.dalveno.generic.response.PaymentListResponseData;

import java.util.ArrayList;
import java.util.List;

/** The payments listed so far, page after page, and the statistics of the last page's reply. */
public class PaymentListViewModel extends ViewModel {

    private final MutableLiveData<List<PaymentDTO>> paymentList = new MutableLiveData<>(new ArrayList<>());
    private final MutableLiveData<PaymentListResponseData.Stat> stat = new MutableLiveData<>();

    public LiveData<List<PaymentDTO>> getPaymentList() {
        return paymentList;
    }

    public LiveData<PaymentListResponseData.Stat> getStat() {
        return stat;
    }

    public void clearList() {
        paymentList.setValue(new ArrayList<>());
        stat.setValue(null);
    }

    /** Adds a page's payments to those listed. */
    public void setResponseData(PaymentListResponseData data) {
        List<PaymentDTO> list = new ArrayList<>(paymentList.getValue());
        list.addAll(data.getContent());
        paymentList.setValue(list);
        stat.setValue(data.getStat());
    }
}
