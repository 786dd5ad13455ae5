package invoice3;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.alphaOrder.InvoiceAlphaDetailsDto;

/** The Alpha invoice the details screen shows, its net and due amounts and whether it can be paid. */
public class InvoiceDetailsViewModel extends ViewModel {

    private final MutableLiveData<InvoiceAlphaDetailsDto> invoiceDetails = new MutableLiveData<>();
    private final MutableLiveData<String> netAmount = new MutableLiveData<>();
    private final MutableLiveData<String> dueAmount = new MutableLiveData<>();
    private final MutableLiveData<Boolean> paymentEnabled = new MutableLiveData<>(false);

    public LiveData<InvoiceAlphaDetailsDto> getInvoiceDetails() { return invoiceDetails; }
    public void setInvoiceDetails(InvoiceAlphaDetailsDto value) { invoiceDetails.setValue(value); }
    public LiveData<String> getNetAmount() { return netAmount; }
    public void setNetAmount(String value) { netAmount.setValue(value); }
    public LiveData<String> getDueAmount() { return dueAmount; }
    public void setDueAmount(String value) { dueAmount.setValue(value); }
    public LiveData<Boolean> getPaymentEnabled() { return paymentEnabled; }
    public void setPaymentEnabled(boolean value) { paymentEnabled.setValue(value); }

    /** Special bonus lines show whenever an item carries one: no organization setting turns them off here. */
    public boolean isSpecialBonusEnabled() {
        return true;
    }
}
