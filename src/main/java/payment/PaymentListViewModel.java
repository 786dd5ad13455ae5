package payment;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.dms.PaymentDto;

import java.util.ArrayList;
import java.util.List;

/** The DMS payments listed so far, page after page. */
public class PaymentListViewModel extends ViewModel {

    private final MutableLiveData<List<PaymentDto>> payments = new MutableLiveData<>(new ArrayList<>());

    public LiveData<List<PaymentDto>> getPayments() {
        return payments;
    }

    public void clearPayments() {
        payments.setValue(new ArrayList<>());
    }

    /** Adds a page's payments to those listed. */
    public void setPayments(List<PaymentDto> page) {
        List<PaymentDto> list = new ArrayList<>(payments.getValue());
        list.addAll(page);
        payments.setValue(list);
    }
}
