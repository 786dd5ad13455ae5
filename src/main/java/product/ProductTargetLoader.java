/*
 * Reuses SalesTargetLoader's request flow and swaps in only the product-wise report call and this
 * class's own TYPE, with which its replies are tagged.
 */
package product;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.TargetAchievementReportResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;

import retrofit2.Call;
import sales.SalesTargetLoader;
import service.ReportService;

/** Loads the month's product-wise target and achievement (see SalesTargetLoader). */
public class ProductTargetLoader extends SalesTargetLoader {

    public static final Integer TYPE = ProductTargetLoader.class.getName().hashCode();

    public ProductTargetLoader(Context context, ResponseListener listener) {
        super(context, listener);
    }

    @Override
    protected Call<TargetAchievementReportResponse> call(ReportService service, SearchCriteriaDTO criteria) {
        return service.getProductTarget(criteria);
    }

    @Override
    protected Integer type() {
        return TYPE;
    }
}
