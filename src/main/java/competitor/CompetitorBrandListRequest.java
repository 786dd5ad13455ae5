/*
 * Fetches the active brands of one competitor. fetchBrandsByCompetitor builds the search criteria,
 * shows the progress dialog and sends the call. The callback hides the dialog and then either
 * reports a failure or passes the body to handleBrandListResponse. That method checks the body and
 * delivers the brand list to the listener, tagged with requestId.
 */
package competitor;

import android.content.Context;

import com.dalveno.generic.dto.CompetitorBrandDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CompetitorBrandListResponse;
import com.dalveno.generic.response.CompetitorBrandListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.List;

import exception.MissingDataException;

import app.menu.RetrofitProvider;

import service.CompetitorBrandListApi;

import util.DialogUtils;

public class CompetitorBrandListRequest extends BaseRetrofitService {
    /**
     * Derived from the class name hash so that a listener shared by several requests can match
     * this reply by its id.
     */
    public static Integer requestId = CompetitorBrandListRequest.class.getName().hashCode();

    public CompetitorBrandListRequest(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    /**
     * Any exception, from the base check or from missing data or list, shows an error dialog and
     * sends an ApiException instead of the list. A null body also ends here, because getData is
     * called on it.
     */
    private void handleBrandListResponse(CompetitorBrandListResponse output) {
        try {
            handleBaseResponse(output);
            CompetitorBrandListResponseData data = output.getData();
            if (data == null) throw new MissingDataException(apiName, "Data");
            List<CompetitorBrandDTO> list = data.getList();
            if (list == null) throw new MissingDataException(apiName, "List");
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(list, requestId));
            }
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestId));
            }
        }
    }

    public void fetchBrandsByCompetitor(Long selectedCompetitorId) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        CompetitorBrandListApi api = retrofit.create(CompetitorBrandListApi.class);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setCompetitorId(selectedCompetitorId);
        criteria.setActive(true);
        // Asks for only the Competitor(Id) and Name fields of each brand.
        criteria.setResponseFields("Competitor(Id),Name");
        Call<CompetitorBrandListResponse> call =
                api.fetchCompetitorBrands(criteria);
        // The dialog is opened before enqueue and closed first in both callbacks.
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<CompetitorBrandListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // A network failure shows no error dialog; it only reports an ApiException.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(),
                            requestId));
                }
            }

            @Override
            public void onResponse(Response<CompetitorBrandListResponse> output) {
                stopProgressDialog();
                CompetitorBrandListResponse body = output.body();
                handleBrandListResponse(body);
            }
        });
    }
}
