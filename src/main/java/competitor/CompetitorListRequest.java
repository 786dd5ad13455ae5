/*
 * Fetches all active competitors. request sends the criteria through CompetitorProductSaveApi
 * while the progress dialog is shown. handleCompetitorListResponse checks the reply and passes the
 * competitor list, or an ApiException on any problem, to the listener under requestId.
 */
package competitor;

import android.content.Context;

import com.dalveno.generic.dto.CompetitorDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CompetitorListResponse;
import com.dalveno.generic.response.CompetitorListResponseData;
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

import app.invoice.api.CompetitorProductSaveApi;

import util.DialogUtils;

public class CompetitorListRequest extends BaseRetrofitService {
    /**
     * Taken from the class name hash; listeners match replies against it.
     */
    public static Integer requestId = CompetitorListRequest.class.getName().hashCode();

    public CompetitorListRequest(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    /**
     * handleBaseResponse runs first, then data and list must both be non-null. A missing one
     * throws MissingDataException naming the field with apiName, and its message goes into the
     * error dialog.
     */
    private void handleCompetitorListResponse(CompetitorListResponse output) {
        try {
            handleBaseResponse(output);
            CompetitorListResponseData data = output.getData();
            if (data == null) throw new MissingDataException(apiName, "Data");
            List<CompetitorDTO> list = data.getList();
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

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        CompetitorProductSaveApi api = retrofit.create(CompetitorProductSaveApi.class);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        // Only the active flag is set, so no competitor, field or paging filter is sent.
        criteria.setActive(true);
        Call<CompetitorListResponse> call =
                api.fetchCompetitors(criteria);
        startProgressDialog();
        // Records the call's name before enqueue, so apiName is set when the handler builds its
        // error messages.
        setApiName(call);
        call.enqueue(new RetrofitCallback<CompetitorListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // A failure only hides the dialog and reports an ApiException; no error dialog is
                // shown here.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(),
                            requestId));
                }
            }

            @Override
            public void onResponse(Response<CompetitorListResponse> output) {
                stopProgressDialog();
                // Retrofit gives a null body on an error status, and handleCompetitorListResponse
                // then ends in its catch.
                CompetitorListResponse body = output.body();
                handleCompetitorListResponse(body);
            }
        });
    }
}
