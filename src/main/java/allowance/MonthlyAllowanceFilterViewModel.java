package allowance;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import model.MonthlyAllowanceFilterModel;

/** The monthly allowance list's filter, and the signal that reloads the list after it changes. */
public class MonthlyAllowanceFilterViewModel extends ViewModel {

    private final MutableLiveData<MonthlyAllowanceFilterModel> filter = new MutableLiveData<>();
    private final MutableLiveData<Boolean> reload = new MutableLiveData<>(false);

    public LiveData<MonthlyAllowanceFilterModel> getFilter() { return filter; }
    public void setFilter(MonthlyAllowanceFilterModel value) { filter.setValue(value); }
    public LiveData<Boolean> getReload() { return reload; }
    public void setReload(Boolean value) { reload.setValue(value); }
}
