/*
 * Serves the collection screen with two lists. The caller sets the invoices directly. The payment
 * methods load lazily: the first getPaymentMethods call creates the LiveData and starts one server
 * request, with this object as the listener. onApiResponse then fills that LiveData, and observers
 * receive the methods once the response arrives.
 */
package invoice2;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.dms.InvoiceListDto;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;

import java.util.ArrayList;
import java.util.List;

import app.paymentmethod.PaymentMethodList;
import model.PaymentMethod;

/**
 * The invoices a delivery person can collect payment for, and the payment methods offered, which
 * it loads once from the server when the screen first asks for them.
 */
public class PaymentMethodViewModel extends AndroidViewModel implements ResponseListener {

    /**
     * Written only by the caller through setInvoices; nothing here loads it.
     */
    private final MutableLiveData<List<InvoiceListDto>> invoices = new MutableLiveData<>();
    /**
     * Null until the first getPaymentMethods call; it is created there, not at construction.
     */
    private MutableLiveData<List<PaymentMethod>> paymentMethods;

    public PaymentMethodViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<List<InvoiceListDto>> getInvoices() { return invoices; }
    public void setInvoices(List<InvoiceListDto> list) { invoices.setValue(list); }

    public LiveData<List<PaymentMethod>> getPaymentMethods() {
        // The null check means one request per ViewModel instance. Later calls return the same
        // LiveData, which may still hold no value while that request is pending.
        if (paymentMethods == null) {
            paymentMethods = new MutableLiveData<>();
            new PaymentMethodList(getApplication(), this).request();
        }
        return paymentMethods;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onApiResponse(ApiResponse response) {
        // Only a List payload updates the value. Any other response leaves the methods unchanged,
        // so observers get no callback at all.
        if (response.getData() instanceof List) {
            // The elements are cast to PaymentMethod without a check, and the list is copied into
            // a new ArrayList before it is published.
            paymentMethods.setValue(new ArrayList<>((List<PaymentMethod>) response.getData()));
        }
    }
}
