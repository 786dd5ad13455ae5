/*
 * Loads every saved order from the app's database once, in the constructor, converts each to an
 * OrderDetailDto and publishes the list; later database changes are not seen by this ViewModel.
 */
package dms.order;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.DalveNoApplication;

import java.util.ArrayList;
import java.util.List;

import data.SavedOrder;
import entity.OrderDetailDto;

/** The orders kept on the device, for the DMS saved order list. */
public class SavedOrderListViewModel extends AndroidViewModel {

    private final MutableLiveData<List<OrderDetailDto>> savedOrders = new MutableLiveData<>();

    public SavedOrderListViewModel(@NonNull Application application) {
        super(application);
        List<OrderDetailDto> list = new ArrayList<>();
        // The cast requires the application to be DalveNoApplication; any other application type
        // throws here.
        for (SavedOrder order : ((DalveNoApplication) application).getDatabase().savedOrderDao().getAll()) {
            list.add(new OrderDetailDto(order));
        }
        savedOrders.setValue(list);
    }

    public LiveData<List<OrderDetailDto>> getSavedOrders() {
        return savedOrders;
    }
}
