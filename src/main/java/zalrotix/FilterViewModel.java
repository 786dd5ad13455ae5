/*
 * Holds the state of the prescription filter sheet: the degree and brand lists read through the
 * app database's DAOs, and the working RxFilter that the sheet edits.
 */
package zalrotix;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import entity.Brand;
import entity.Degree;

import java.util.List;

import filters.RxFilter;

public class FilterViewModel extends AndroidViewModel {

    private final LiveData<List<Degree>> degrees;
    private final LiveData<List<Brand>> brands;
    /**
     * Empty until setFilter is first called; the sheet seeds it in onActivityCreated.
     */
    private final MutableLiveData<RxFilter> filterData = new MutableLiveData<>();
    private final String allLabel;

    public LiveData<List<Brand>> getBrands() {
        return brands;
    }

    public LiveData<List<Degree>> getDegrees() {
        return degrees;
    }

    public LiveData<RxFilter> getFilter() {
        return filterData;
    }

    public void setFilter(RxFilter data) {
        this.filterData.setValue(data);
    }

    public FilterViewModel(Application application) {
        super(application);
        allLabel = application.getString(R.string.all);
        AppDatabase database =
                ((DalveNoApplication) application).getDatabase();
        degrees = database.degreeDao().getAll();
        brands = database.brandDao().getAll();
    }
}
