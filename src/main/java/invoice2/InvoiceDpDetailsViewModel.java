/*
 * Holds the delivery details screen's state as observable values: the invoice, three integer
 * counts and a payable flag. The caller writes each value through its setter and the screen
 * observes the read-only getters. No value is computed from another here, so returned, delivered
 * and total counts must each be set separately.
 */
package invoice2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.dms.InvoiceDto;

/** The invoice the delivery person's details screen shows, its quantities and whether it can be paid. */
public class InvoiceDpDetailsViewModel extends ViewModel {

    /**
     * Unset until setInvoice, so invoice observers get no callback before then.
     */
    private final MutableLiveData<InvoiceDto> invoice = new MutableLiveData<>();
    /**
     * All three counts start at 0, so observers see zero before the real figures arrive.
     */
    private final MutableLiveData<Integer> returnQuantity = new MutableLiveData<>(0);
    private final MutableLiveData<Integer> deliveredQuantity = new MutableLiveData<>(0);
    private final MutableLiveData<Integer> totalQuantity = new MutableLiveData<>(0);
    /**
     * False until set, so the screen starts out treating the invoice as not payable.
     */
    private final MutableLiveData<Boolean> payable = new MutableLiveData<>(false);

    public LiveData<InvoiceDto> getInvoice() { return invoice; }
    public void setInvoice(InvoiceDto value) { invoice.setValue(value); }
    public LiveData<Integer> getReturnQuantity() { return returnQuantity; }
    public void setReturnQuantity(int value) { returnQuantity.setValue(value); }
    public LiveData<Integer> getDeliveredQuantity() { return deliveredQuantity; }
    public void setDeliveredQuantity(int value) { deliveredQuantity.setValue(value); }
    public LiveData<Integer> getTotalQuantity() { return totalQuantity; }
    public void setTotalQuantity(int value) { totalQuantity.setValue(value); }
    public LiveData<Boolean> getPayable() { return payable; }
    public void setPayable(boolean value) { payable.setValue(value); }
}
