/*
 * Holds the Alpha invoice rows as LiveData for the list screen.
 */
package invoice3;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.alphaOrder.AlphaInvoiceListDto;

import java.util.List;

/** The Alpha invoice list the screen shows. */
public class InvoiceListViewModel extends ViewModel {

    /**
     * Unset at first; observers get nothing until a list is set.
     */
    private final MutableLiveData<List<AlphaInvoiceListDto>> invoiceList = new MutableLiveData<>();

    public LiveData<List<AlphaInvoiceListDto>> getInvoiceList() {
        return invoiceList;
    }

    /**
     * Writes the same LiveData that getInvoiceList returns, despite the different name.
     */
    public void setInvoices(List<AlphaInvoiceListDto> invoices) {
        invoiceList.setValue(invoices);
    }
}
