package exam;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

/** The progress grid's own state: the items it shows. */
public class ExamProgressListViewModel extends ViewModel {

    private final MutableLiveData<List<Object>> items = new MutableLiveData<>();

    public LiveData<List<Object>> getItems() { return items; }
}
