/*
 * Holds the delivery person's invoice rows as LiveData, and setInvoices passes each list to every
 * observer.
 */
package invoice2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.dms.InvoiceListDto;

import java.util.List;

/** The delivery person's invoice list the screen shows. */
public class InvoiceDpListViewModel extends ViewModel {

    /**
     * Unset at first, so observers wait for the first setInvoices.
     */
    private final MutableLiveData<List<InvoiceListDto>> invoices = new MutableLiveData<>();

    public LiveData<List<InvoiceListDto>> getInvoices() {
        return invoices;
    }

    public void setInvoices(List<InvoiceListDto> list) {
        invoices.setValue(list);
    }
}
