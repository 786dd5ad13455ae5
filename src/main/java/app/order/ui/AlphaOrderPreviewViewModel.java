/*
 * Keeps the order preview screen's state in observable holders: the request sent for pricing, the
 * preview returned, a confirmation flag and three integer totals. Each getter returns the
 * read-only LiveData view, so only the matching setter in this class can change a value. Every
 * setter uses setValue, so it must be called on the main thread. Observers first see false for
 * confirmed and 0 for each total, and nothing for the request or preview until their setters run.
 */
package app.order.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.alphaOrder.AlphaOrderPreviewDto;
import com.dalveno.generic.dto.dms.OrderPreviewRequest;

/** The order sent for pricing, the server's preview of it, its totals and whether the user confirmed it. */
public class AlphaOrderPreviewViewModel extends ViewModel {

    private final MutableLiveData<OrderPreviewRequest> request = new MutableLiveData<>();
    private final MutableLiveData<AlphaOrderPreviewDto> preview = new MutableLiveData<>();
    private final MutableLiveData<Boolean> confirmed = new MutableLiveData<>(false);
    private final MutableLiveData<Integer> totalBonus = new MutableLiveData<>(0);
    /**
     * totalQuantity and totalQty are separate holders. Each setter updates only its own, so
     * observers of one do not see values written through the other.
     */
    private final MutableLiveData<Integer> totalQuantity = new MutableLiveData<>(0);
    private final MutableLiveData<Integer> totalQty = new MutableLiveData<>(0);

    public LiveData<OrderPreviewRequest> getRequestData() { return request; }
    public void setRequest(OrderPreviewRequest value) { request.setValue(value); }
    public LiveData<AlphaOrderPreviewDto> getPreviewData() { return preview; }
    public void setPreview(AlphaOrderPreviewDto value) { preview.setValue(value); }
    public LiveData<Boolean> getConfirmed() { return confirmed; }
    public void setConfirmed(boolean value) { confirmed.setValue(value); }
    public LiveData<Integer> getTotalBonus() { return totalBonus; }
    public void setTotalBonus(int value) { totalBonus.setValue(value); }
    public LiveData<Integer> getTotalQuantity() { return totalQuantity; }
    public void setTotalQuantity(int value) { totalQuantity.setValue(value); }
    public LiveData<Integer> getTotalQty() { return totalQty; }
    public void setTotalQty(int value) { totalQty.setValue(value); }
}
