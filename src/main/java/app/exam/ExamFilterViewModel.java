package app.exam;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.filter.MarketProductFilterDialog;

/** The exam filter dialog's state: the filter being edited. */
public class ExamFilterViewModel extends ViewModel {

    private final MutableLiveData<MarketProductFilterDialog> filter = new MutableLiveData<>();

    public LiveData<MarketProductFilterDialog> getFilter() { return filter; }
    public void setFilter(MarketProductFilterDialog value) { filter.setValue(value); }
}
