/*
 * Holds the report's rows and its total as two LiveData values, each replaced whole by its setter.
 * Neither has a value at the start, so observers receive nothing until the first set.
 */
package salesreport;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.salesReport.MarketUserWiseSalesReportDto;

import java.util.List;

/** The sales report's rows and its total. */
public class SalesReportViewModel extends ViewModel {

    private final MutableLiveData<List<MarketUserWiseSalesReportDto>> reportList = new MutableLiveData<>();
    /**
     * The total is kept in the same DTO type as the rows.
     */
    private final MutableLiveData<MarketUserWiseSalesReportDto> total = new MutableLiveData<>();

    public LiveData<List<MarketUserWiseSalesReportDto>> getReportList() {
        return reportList;
    }

    public void setReportList(List<MarketUserWiseSalesReportDto> list) {
        reportList.setValue(list);
    }

    public LiveData<MarketUserWiseSalesReportDto> getTotal() {
        return total;
    }

    public void setTotal(MarketUserWiseSalesReportDto value) {
        total.setValue(value);
    }
}
