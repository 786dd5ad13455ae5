/*
 * Holds the invoice rows as LiveData, and setInvoiceList hands each new list to every observer of
 * getInvoiceList.
 */
package invoice.list;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.dms.InvoiceListDto;

import java.util.List;

/** The DMS invoice list the screen shows. */
public class InvoiceListViewModel extends ViewModel {

    /**
     * Unset at first, so observers get nothing until a list is set.
     */
    private final MutableLiveData<List<InvoiceListDto>> invoiceList = new MutableLiveData<>();

    public LiveData<List<InvoiceListDto>> getInvoiceList() {
        return invoiceList;
    }

    public void setInvoiceList(List<InvoiceListDto> invoices) {
        invoiceList.setValue(invoices);
    }
}
