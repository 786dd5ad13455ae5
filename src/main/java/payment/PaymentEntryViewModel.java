/*
 * Starts a payment method request as soon as it is created and turns the response into the list of
 * methods the entry screen offers. The other fields are state that the screen sets and observes:
 * the chosen method, the return adjustment flag and the balance. A chemist id is also kept as a
 * plain value.
 */
package payment;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.ChemistReturnBalanceDTO;
import com.dalveno.generic.dto.PaymentMethodDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import app.paymentmethod.PaymentMethodList;
import model.PaymentMethod;

/**
 * The DMS payment entry's state: the payment methods the server offers (asked for when the view
 * model is made), the chosen one, whether the payment is a return adjustment, and the chemist's
 * return balance.
 */
public class PaymentEntryViewModel extends AndroidViewModel {

    /**
     * Has no value until the server answers with a list, so observers receive nothing before that.
     */
    private final MutableLiveData<List<PaymentMethod>> paymentMethodList = new MutableLiveData<>();
    private final MutableLiveData<PaymentMethod> paymentMethod = new MutableLiveData<>();
    private final MutableLiveData<Boolean> returnAdjustment = new MutableLiveData<>(false);
    private final MutableLiveData<ChemistReturnBalanceDTO> balance = new MutableLiveData<>();
    private final MutableLiveData<Long> invoiceId = new MutableLiveData<>();
    /**
     * A plain field, not LiveData, so setting it notifies no one.
     */
    private Long chemistId;

    public PaymentEntryViewModel(Application application) {
        super(application);
        // Requested once per view model, so the list survives screen rotation without a second
        // request.
        new PaymentMethodList(application, this::onPaymentMethods).request();
    }

    @SuppressWarnings("unchecked")
    private void onPaymentMethods(ApiResponse response) {
        // Null data, or data of any type other than a list, is ignored and leaves the list unset.
        if (!(response.getData() instanceof List)) return;
        List<PaymentMethod> methods = new ArrayList<>();
        // The cast is unchecked, so an element that is not a PaymentMethodDTO fails with
        // ClassCastException inside the loop.
        for (PaymentMethodDTO dto : (List<PaymentMethodDTO>) response.getData()) {
            // Only the id and name of each method are kept.
            methods.add(new PaymentMethod(dto.getId(), dto.getName()));
        }
        paymentMethodList.setValue(methods);
    }

    public LiveData<List<PaymentMethod>> getPaymentMethodList() {
        return paymentMethodList;
    }

    public LiveData<PaymentMethod> getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(PaymentMethod value) {
        paymentMethod.setValue(value);
    }

    public LiveData<Boolean> getReturnAdjustment() {
        return returnAdjustment;
    }

    public void setReturnAdjustment(Boolean value) {
        returnAdjustment.setValue(value);
    }

    public LiveData<ChemistReturnBalanceDTO> getBalance() {
        return balance;
    }

    public void setBalance(ChemistReturnBalanceDTO value) {
        balance.setValue(value);
    }

    public LiveData<Long> getInvoiceId() {
        return invoiceId;
    }

    /** A payment of another invoice starts over: no method chosen, not a return adjustment. */
    public void onInvoiceIdChanged(Long id) {
        // The balance and chemist id are left as they were.
        paymentMethod.setValue(null);
        returnAdjustment.setValue(false);
    }

    public Long getChemistId() {
        return chemistId;
    }

    public void setChemistId(Long chemistId) {
        this.chemistId = chemistId;
    }
}
