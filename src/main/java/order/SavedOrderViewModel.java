package order;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.DalveNoApplication;

import java.util.List;

import data.SavedOrder;

/** The orders kept on the device, for the saved order list. */
public class SavedOrderViewModel extends AndroidViewModel {

    private final MutableLiveData<List<SavedOrder>> savedOrders = new MutableLiveData<>();

    public SavedOrderViewModel(@NonNull Application application) {
        super(application);
    }

    /** The saved orders as the table holds them now. */
    public LiveData<List<SavedOrder>> getSavedOrders() {
        savedOrders.setValue(((DalveNoApplication) getApplication()).getDatabase().savedOrderDao().getAll());
        return savedOrders;
    }
}
