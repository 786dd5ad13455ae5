/*
 * Reads every saved order from the app database once, in the constructor, wraps each in a
 * SavedOrderItem and publishes the list. It does not reload, so orders saved later appear only
 * when a new view model is created.
 */
package u9;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.DalveNoApplication;

import java.util.ArrayList;
import java.util.List;

import d3.SavedOrderItem;
import data.SavedOrder;

/** The orders kept on the device, as the order screens' saved list shows them. */
public class SavedOrderViewModel extends AndroidViewModel {

    private final MutableLiveData<List<SavedOrderItem>> savedOrderList = new MutableLiveData<>();

    public SavedOrderViewModel(@NonNull Application application) {
        super(application);
        List<SavedOrderItem> items = new ArrayList<>();
        // The cast requires the application to be a DalveNoApplication. The query runs on the
        // thread that creates the view model, which must be the main thread because setValue
        // follows.
        for (SavedOrder order : ((DalveNoApplication) application).getDatabase().savedOrderDao().getAll()) {
            items.add(new SavedOrderItem(order));
        }
        savedOrderList.setValue(items);
    }

    public LiveData<List<SavedOrderItem>> getSavedOrderList() {
        return savedOrderList;
    }
}
