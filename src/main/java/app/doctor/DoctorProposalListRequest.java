/*
 * Fetches doctor service proposals, optionally limited to a month range, and passes the list to a
 * ResponseListener. A caller sets the range with setDateRange and then calls request(). request()
 * formats both ends into month strings, calls DoctorServiceProposalService.getList on the
 * getRetrofit object with useErp true, and shows a progress dialog. handleResponse requires a data
 * block and a non-null list. Every failure is reported as an ApiResponse wrapping a new
 * ApiException tagged with requestCode, with an error dialog for failures raised while handling.
 */
package app.doctor;

import android.content.Context;

import com.dalveno.generic.dto.DoctorServiceProposalListRequest;
import com.dalveno.generic.dto.doctorDonation.DoctorServiceProposalListDto;
import com.dalveno.generic.response.DoctorServiceProposalListResponse;
import com.dalveno.generic.response.DoctorServiceProposalListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import java.util.List;

import app.invoice.api.DoctorServiceProposalService;
import exception.MissingDataException;
import model.DateRange;
import app.menu.RetrofitProvider;
import util.DateUtils;
import util.DialogUtils;

public class DoctorProposalListRequest extends BaseRetrofitService {

    public static Integer requestCode = DoctorProposalListRequest.class.getName().hashCode();
    /**
     * Optional filter, read only when request() builds the DTO, so changing it afterwards does not
     * affect a call already sent.
     */
    private DateRange dateRange;

    public DoctorProposalListRequest(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    public void setDateRange(DateRange dateRange) {
        this.dateRange = dateRange;
    }

    @Override
    public void request() {
        boolean useErp = true;
        Retrofit retrofit = RetrofitProvider.getRetrofit(context, useErp);
        DoctorServiceProposalService service = retrofit.create(DoctorServiceProposalService.class);

        DoctorServiceProposalListRequest dto = new DoctorServiceProposalListRequest();
        // With no range set, neither month string is filled in and the request goes out with both
        // unset.
        if (dateRange != null) {
            // The yyyy-MM pattern keeps only year and month, so every day in the same month gives
            // the same string and the range covers whole months.
            dto.setFromMonthString(DateUtils.format("yyyy-MM", dateRange.getFromDate()));
            dto.setToMonthString(DateUtils.format("yyyy-MM", dateRange.getToDate()));
        }
        Call<DoctorServiceProposalListResponse> call = service.getList(dto);
        startProgressDialog();
        // Set before the callback, so failures raised while handling can name the API.
        setApiName(call);
        call.enqueue(new RetrofitCallback<DoctorServiceProposalListResponse>(context) {
            @Override
            public void onResponse(Response<DoctorServiceProposalListResponse> response) {
                stopProgressDialog();
                DoctorServiceProposalListResponse body = response.body();
                handleResponse(body);
            }

            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    ApiResponse apiResponse = new ApiResponse(new ApiException(), requestCode);
                    retrofitResponseListener.onApiResponse(apiResponse);
                }
            }
        });
    }

    private void handleResponse(DoctorServiceProposalListResponse body) {
        try {
            handleBaseResponse(body);
            DoctorServiceProposalListResponseData data = body.getData();
            if (data == null) {
                throw new MissingDataException(this.apiName, "Data");
            }
            List<DoctorServiceProposalListDto> list = data.getList();
            // A null list is an error, but an empty one is delivered as is.
            if (list == null) {
                throw new MissingDataException(this.apiName, "List");
            }
            if (this.retrofitResponseListener != null) {
                ApiResponse apiResponse = new ApiResponse(list, requestCode);
                retrofitResponseListener.onApiResponse(apiResponse);
            }
        } catch (Exception e) {
            // The message is shown before the listener hears of the failure.
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (this.retrofitResponseListener != null) {
                ApiResponse apiResponse = new ApiResponse(new ApiException(), requestCode);
                retrofitResponseListener.onApiResponse(apiResponse);
            }
        }
    }

}
