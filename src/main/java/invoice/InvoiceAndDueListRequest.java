/*
 * Loads the invoice and due list by user from the DMS service. A caller may set a DateRangeFilter
 * and then calls request, which turns the filter into InvoiceAndDueByUserCriteria, shows the
 * progress dialog and sends the call. handleInvoiceListResponse checks the reply and passes the
 * content list, or an ApiException, to the listener tagged with requestId.
 */
package invoice;

import android.content.Context;

import com.dalveno.generic.dto.dms.InvoiceAndDueByUserCriteria;
import com.dalveno.generic.dto.dms.InvoiceAndDueByUserDto;
import com.dalveno.generic.response.InvoiceAndDueListByUserResponse;
import com.dalveno.generic.response.InvoiceAndDueListByUserResponseData;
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

import service.InvoiceAndDueApi;

import util.DialogUtils;
import util.DateUtils;

import model.DateRangeFilter;

public class InvoiceAndDueListRequest extends BaseRetrofitService {
    public static Integer requestId = InvoiceAndDueListRequest.class.getName().hashCode();
    /**
     * Optional, and read only when request runs, so setFilter must come before request to take
     * effect. If it is null, empty criteria are sent.
     */
    private DateRangeFilter filter;

    public InvoiceAndDueListRequest(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    /**
     * Uses the microservice base check rather than handleBaseResponse, then requires both data and
     * its content. A missing part throws MissingDataException, which shows the error dialog and
     * sends an ApiException.
     */
    private void handleInvoiceListResponse(InvoiceAndDueListByUserResponse output) {
        try {
            handleBaseMicroServiceResponse(output);
            InvoiceAndDueListByUserResponseData data = output.getData();
            if (data == null) throw new MissingDataException(apiName, "Data");
            List<InvoiceAndDueByUserDto> details = data.getContent();
            if (details == null) throw new MissingDataException(apiName, "Details");
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(details, requestId));
            }
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestId));
            }
        }
    }

    public void setFilter(DateRangeFilter filter) {
        this.filter = filter;
    }

    @Override
    public void request() {
        // Uses the DMS Retrofit instance rather than the default one from getRetrofit.
        Retrofit retrofit = RetrofitProvider.getDmsRetrofit(context);
        InvoiceAndDueApi api = retrofit.create(InvoiceAndDueApi.class);
        InvoiceAndDueByUserCriteria criteria = new InvoiceAndDueByUserCriteria();
        if (filter != null) {
            // Dates are converted with DateUtils.toDate; the role and market id lists are passed
            // as they are.
            criteria.setFromDate(DateUtils.toDate(filter.getFromDate()));
            criteria.setToDate(DateUtils.toDate(filter.getToDate()));
            criteria.setRoleIdList(filter.getRoleIdList());
            criteria.setMarketIdList(filter.getMarketIdList());
        }
        Call<InvoiceAndDueListByUserResponse> call =
                api.getInvoiceAndDueList(criteria);
        // The dialog opened here is closed in both callbacks before anything else runs.
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<InvoiceAndDueListByUserResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // On failure no error dialog is shown; the listener only gets an ApiException.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(),
                            requestId));
                }
            }

            @Override
            public void onResponse(Response<InvoiceAndDueListByUserResponse> output) {
                stopProgressDialog();
                // A null body from an error status ends in the handler's catch.
                InvoiceAndDueListByUserResponse body = output.body();
                handleInvoiceListResponse(body);
            }
        });
    }
}
