package targetachievement;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import filter.MarketFilterState;

/** The market-product target report's filter (this month to start with) and the signal to load the report again. */
public class MarketProductTargetFilterViewModel extends ViewModel {

    private final MutableLiveData<MarketFilterState> filter = new MutableLiveData<>(new MarketFilterState());
    private final MutableLiveData<Boolean> reload = new MutableLiveData<>(false);

    public LiveData<MarketFilterState> getFilter() {
        return filter;
    }

    public LiveData<Boolean> getReload() {
        return reload;
    }

    public void setReload(Boolean value) {
        reload.setValue(value);
    }
}
