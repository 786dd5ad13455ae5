/*
 * Holds the details screen's state as separate observable values, one invoice, three integer
 * counts and a due flag, each written by the caller and read back through read-only LiveData.
 * Nothing here derives one value from another, so the screen must set every value itself; the
 * setters use setValue, which LiveData allows only on the main thread.
 */
package invoice.list;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.dms.InvoiceDto;

/** The DMS invoice the details screen shows, its quantities and whether a due is left to pay. */
public class InvoiceDetailsViewModel extends ViewModel {

    /**
     * No initial value, so invoice observers get nothing until the first setInvoice.
     */
    private final MutableLiveData<InvoiceDto> invoice = new MutableLiveData<>();
    /**
     * Counts start at 0 and the flag at false, so observers see these defaults before any setter
     * runs.
     */
    private final MutableLiveData<Integer> discount = new MutableLiveData<>(0);
    private final MutableLiveData<Integer> quantity = new MutableLiveData<>(0);
    private final MutableLiveData<Integer> totalQuantity = new MutableLiveData<>(0);
    private final MutableLiveData<Boolean> hasDueAmount = new MutableLiveData<>(false);

    public LiveData<InvoiceDto> getInvoice() { return invoice; }
    public void setInvoice(InvoiceDto value) { invoice.setValue(value); }
    public LiveData<Integer> getDiscount() { return discount; }
    public void setDiscount(int value) { discount.setValue(value); }
    public LiveData<Integer> getQuantity() { return quantity; }
    public void setQuantity(int value) { quantity.setValue(value); }
    public LiveData<Integer> getTotalQuantity() { return totalQuantity; }
    public void setTotalQuantity(int value) { totalQuantity.setValue(value); }
    public LiveData<Boolean> getHasDueAmount() { return hasDueAmount; }
    public void setHasDueAmount(boolean value) { hasDueAmount.setValue(value); }
}
