/*
 * Submits a new distance-wise TA/DA rule through RenlaBexService.addRule and reports the new
 * record's id to the listener. A progress dialog shows while the call is pending, and both
 * callbacks close it. The response must pass handleBaseResponse and carry both a data block and an
 * id, otherwise an error dialog is shown. In every outcome the listener gets one ApiResponse
 * tagged with requestId, holding either the Long id or a new ApiException.
 */
package app.renlabex;

import android.content.Context;

import com.dalveno.generic.dto.UserDistanceWiseTaDaRuleDto;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import app.invoice.api.RenlaBexService;
import app.menu.RetrofitProvider;

import retrofit2.Call;
import retrofit2.Response;

import util.DialogUtils;

import exception.MissingDataException;

/**
 * Add Distance Rule Request API call
 */
public class AddRenlaBexRequest extends BaseRetrofitService {

    /**
     * The class-name hash lets a shared listener recognise results from this request.
     */
    public static Integer requestId = AddRenlaBexRequest.class.getName().hashCode();

    public AddRenlaBexRequest(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * TA DA Rule Add API call
     *
     * @param dto: UserDistanceWiseTaDaRuleDto object
     */
    public void submitRenlaBex(UserDistanceWiseTaDaRuleDto dto) {
        RenlaBexService service = RetrofitProvider.getRetrofit(context).create(RenlaBexService.class);
        Call<BaseAddResponse> call = service.addRule(dto);
        startProgressDialog();
        setApiName(call);
        // process network request
        call.enqueue(new RetrofitCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // Network failure notifies the listener without an error dialog.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(
                        new ApiResponse(new ApiException(), requestId)
                    );
                }
            }

            @Override
            public void onResponse(Response<BaseAddResponse> response) {
                stopProgressDialog();
                // A null body makes handleAddResponse fail inside its try and take the error path.
                BaseAddResponse lResponse = response.body();
                handleAddResponse(lResponse);
            }
        });
    }

    /**
     * handles the TaDa Rule Add API response
     *
     * @param response: BaseAddResponse object
     */
    private void handleAddResponse(BaseAddResponse response) {
        try {
            handleBaseResponse(response);
            // Missing data and a missing id raise distinct MissingDataException labels, Data and
            // Details, which surface through the error dialog's message.
            BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(apiName, "Data");
            }
            Long id = data.getId();
            if (id == null) {
                throw new MissingDataException(apiName, "Details");
            }
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(id, requestId));
            }
        } catch (Exception ex) {
            // Any failure in the try, including base-response errors, shows its message here and
            // then sends the listener an ApiException instead of an id.
            DialogUtils.showErrorDialog(
                context,
                R.string.dialog_title_error,
                ex.getMessage()
            );
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestId));
            }
        }
    }
}
