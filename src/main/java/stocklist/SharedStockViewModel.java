package stocklist;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import model.Market;

/** The stock screen's filter, shared with its filter dialog: the market (with its sales centre) picked. */
public class SharedStockViewModel extends ViewModel {

    private Market market;
    private final MutableLiveData<Boolean> refreshFlag = new MutableLiveData<>(false);

    public Market getMarket() {
        return market;
    }

    public void setFilter(Market market) {
        this.market = market;
    }

    public LiveData<Boolean> getRefreshFlag() {
        return refreshFlag;
    }

    public void setRefreshing(Boolean refreshing) {
        refreshFlag.setValue(refreshing);
    }
}
