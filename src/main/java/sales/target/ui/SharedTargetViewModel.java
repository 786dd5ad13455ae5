package sales.target.ui;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.MarketProductSalesTargetDTO;
import com.dalveno.generic.dto.MarketProductTargetInQuarterDTO;
import com.dalveno.generic.dto.MarketSalesTargetDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;

import java.util.Calendar;
import java.util.List;

import app.velviren.VelviRenFetcher;
import salestarget.QuarterlySalesTargetFetcher;
import salestarget.SalesTargetListFetcher;

/**
 * The targets the target tabs show: the markets' and the market-products' targets of the chosen
 * month, and the market-products' targets of the chosen quarter, asked for from the server when
 * the month or quarter is chosen (this month and quarter to start with).
 */
public class SharedTargetViewModel extends AndroidViewModel {

    private final MutableLiveData<List<MarketSalesTargetDTO>> salesTargets = new MutableLiveData<>();
    private final MutableLiveData<List<MarketProductSalesTargetDTO>> productTargets = new MutableLiveData<>();
    private final MutableLiveData<List<MarketProductTargetInQuarterDTO>> quarterTargets = new MutableLiveData<>();
    private final MutableLiveData<Boolean> toggle = new MutableLiveData<>(false);
    private Integer quarter = Calendar.getInstance().get(Calendar.MONTH) / 3 + 1;
    private Calendar month = Calendar.getInstance();

    public SharedTargetViewModel(Application application) {
        super(application);
        loadMonth();
        setFilterApplied(true);
    }

    @SuppressWarnings("unchecked")
    private void loadMonth() {
        VelviRenFetcher sales = new VelviRenFetcher(getApplication(), response -> {
            if (response.getData() instanceof List) salesTargets.setValue((List<MarketSalesTargetDTO>) response.getData());
        });
        sales.setTargetDate(month);
        sales.request();
        SalesTargetListFetcher products = new SalesTargetListFetcher(getApplication(), response -> {
            if (response.getData() instanceof List) productTargets.setValue((List<MarketProductSalesTargetDTO>) response.getData());
        });
        products.setTargetDate(month);
        products.request();
    }

    public LiveData<List<MarketSalesTargetDTO>> getSalesTargets() { return salesTargets; }
    public LiveData<List<MarketProductSalesTargetDTO>> getProductTargets() { return productTargets; }
    public LiveData<List<MarketProductTargetInQuarterDTO>> getQuarterTargets() { return quarterTargets; }

    /** Whether the market targets show their amounts (false) or quantities (true). */
    public LiveData<Boolean> getToggle() { return toggle; }
    public void setToggle(Boolean value) { toggle.setValue(value); }

    public Integer getQuarter() { return quarter; }
    public void setQuarter(Integer quarter) { this.quarter = quarter; }

    public Calendar getMonth() { return month; }

    /** Chooses the month and asks for its targets. */
    public void setMonth(Calendar month) {
        this.month = month;
        loadMonth();
    }

    /** Asks for the chosen quarter's targets. */
    @SuppressWarnings("unchecked")
    public void setFilterApplied(boolean applied) {
        if (!applied) return;
        QuarterlySalesTargetFetcher fetcher = new QuarterlySalesTargetFetcher(getApplication(), (ApiResponse response) -> {
            if (response.getData() instanceof List) quarterTargets.setValue((List<MarketProductTargetInQuarterDTO>) response.getData());
        });
        fetcher.setQuarter(quarter);
        fetcher.request();
    }

    /** The product targets count quantities when every target has a quantity. */
    public Boolean isQuantityBased(List<MarketProductSalesTargetDTO> targets) {
        for (MarketProductSalesTargetDTO target : targets) {
            if (target.getTargetQuantity() == null || target.getTargetQuantity() <= 0) return false;
        }
        return !targets.isEmpty();
    }
}
