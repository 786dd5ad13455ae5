/*
 * Relies on SalesTargetLoader for the loading itself and swaps in only the report service's
 * miscellaneous-target call and this loader's own response type tag.
 */
package misc;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.TargetAchievementReportResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;

import retrofit2.Call;
import sales.SalesTargetLoader;
import service.ReportService;

/** Loads the month's miscellaneous (brand, group, type) targets and achievement (see SalesTargetLoader). */
public class MiscTargetLoader extends SalesTargetLoader {

    /**
     * The tag is the class name's hash code, which lets responses be told apart from those of
     * other loaders as long as their class-name hashes differ.
     */
    public static final Integer TYPE = MiscTargetLoader.class.getName().hashCode();

    public MiscTargetLoader(Context context, ResponseListener listener) {
        super(context, listener);
    }

    @Override
    protected Call<TargetAchievementReportResponse> call(ReportService service, SearchCriteriaDTO criteria) {
        return service.getMiscTarget(criteria);
    }

    @Override
    protected Integer type() {
        return TYPE;
    }
}
