/*
 * Fetches the active expense types from the server and passes the list to a ResponseListener,
 * tagged with requestId. request() builds the search criteria, opens a progress dialog, records
 * the API name and starts the call. Each callback path closes the dialog first; a received body
 * then goes to handleResponse for checking. A body that fails the checks shows an error dialog.
 * Both that case and a transport failure reach the listener as an ApiResponse wrapping an
 * ApiException, so a set listener hears back once per callback.
 */
package expense.type.request;

import android.content.Context;

import app.invoice.api.ExpenseTypeService;
import app.menu.RetrofitProvider;

import com.dalveno.generic.dto.ExpenseTypeDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ExpenseTypeListResponse;
import com.dalveno.generic.response.ExpenseTypeListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import util.DialogUtils;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import java.util.List;

import exception.MissingDataException;

public class ExpenseTypeRequest extends BaseRetrofitService {

    // Tags the responses of this request for the listener.
    public static Integer requestId = ExpenseTypeRequest.class.getName().hashCode();

    public ExpenseTypeRequest(Context context, ResponseListener responseHandler) {
        super(context, responseHandler);
    }

    /**
     * Checks the body in a fixed order: the base-response check first, then a non-null data
     * wrapper, then a non-null content list. An empty list passes and is delivered as it is. Any
     * exception along the way, including one caused by a null body, ends in the catch block, which
     * shows the message and sends an ApiException response instead of data.
     */
    private void handleResponse(ExpenseTypeListResponse response) {
        try {
            handleBaseResponse(response);
            ExpenseTypeListResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(apiName, "Data");
            }
            List<ExpenseTypeDTO> expenseTypeList = data.getContent();
            if (expenseTypeList == null) {
                throw new MissingDataException(apiName, "List");
            }
            if (this.retrofitResponseListener != null) {
                this.retrofitResponseListener.onApiResponse(new ApiResponse(expenseTypeList, requestId));
            }
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (this.retrofitResponseListener != null) {
                this.retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestId));
            }
        }
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(Boolean.TRUE);
        // Only the fields listed here are requested: each type's id and name, each field's id,
        // name and required flag, and the image-required flag.
        searchCriteria.setResponseFields("Id,Name,FieldList(Id,FieldName,Required),ImageRequired");
        Call<ExpenseTypeListResponse> apiCall = retrofit
                .create(ExpenseTypeService.class)
                .getExpenseTypes(searchCriteria);
        // The dialog opens before the call starts, and both onResponse and onFailure close it
        // before doing anything else, so it is dismissed whichever way the call ends.
        startProgressDialog();
        // apiName is set here, before any callback can run, so a MissingDataException raised in
        // handleResponse can carry it.
        setApiName(apiCall);
        apiCall.enqueue(new RetrofitCallback<ExpenseTypeListResponse>(context) {
            @Override
            public void onResponse(Response<ExpenseTypeListResponse> response) {
                ExpenseTypeRequest.this.stopProgressDialog();
                // The body is passed on even when it is null; handleResponse routes that case to
                // its error path.
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                // This method itself shows no error dialog, unlike a rejected body; the listener
                // still gets an ApiException-tagged response.
                ExpenseTypeRequest.this.stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestId));
                }
            }
        });
    }
}
