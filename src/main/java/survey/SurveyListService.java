/*
 * Fetches one page of active surveys dated today, optionally narrowed to a site, chemist, doctor
 * or employee, and passes the list to a ResponseListener. Callers set the filter ids through the
 * setters before calling request. request reads them along with the inherited pageNumber and
 * recordPerPage. Both callbacks close the progress dialog. processResponse validates the reply,
 * calls requestNextPage with the data and then reports the list; any failure becomes an error
 * dialog and an ApiException tagged with requestId.
 */
package survey;

import android.content.Context;

import app.invoice.api.SurveyApi;
import app.menu.RetrofitProvider;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.SurveyDTO;
import com.dalveno.generic.response.SurveyListResponse;
import com.dalveno.generic.response.SurveyListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import util.DateUtils;
import util.DialogUtils;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import java.util.Calendar;
import java.util.List;

import exception.MissingDataException;

public class SurveyListService extends BaseRetrofitService {
    public static Integer requestId = SurveyListService.class.getName().hashCode();

    /**
     * Optional filters; any left null are sent as null in the criteria. They keep their values
     * across repeated request calls on the same instance.
     */
    private Long siteId;
    private Long chemistId;
    private Long doctorId;
    private Long employeeId;

    public SurveyListService(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    private void processResponse(SurveyListResponse response) {
        try {
            handleBaseResponse(response);

            SurveyListResponseData data = response.getData();
            if (data == null) throw new MissingDataException(apiName, "Data");

            List<SurveyDTO> list = data.getContent();
            if (list == null) throw new MissingDataException(apiName, "List");

            // Runs before the listener is notified. If it throws, the catch reports an
            // ApiException instead of this page's list.
            requestNextPage(data);
            if (retrofitResponseListener == null) return;
            retrofitResponseListener.onApiResponse(new ApiResponse(list, requestId));
        } catch (Exception ex) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            // A null listener swallows the result, though the error dialog has already been shown
            // by then.
            if (retrofitResponseListener == null) return;
            retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestId));
        }
    }

    public void setChemistId(Long chemistId) {
        this.chemistId = chemistId;
    }

    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
    }

    public void setEmployeeId(Long employeeId) {
        this.employeeId = employeeId;
    }

    public void setSiteId(Long siteId) {
        this.siteId = siteId;
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        SearchCriteriaDTO criteriaDTO = new SearchCriteriaDTO();
        criteriaDTO.setActive(true);
        // Paging values come from the base class; request itself never changes them.
        criteriaDTO.setPageNumber(pageNumber);
        criteriaDTO.setRecordsPerPage(recordPerPage);
        criteriaDTO.setChemistId(chemistId);
        criteriaDTO.setSiteId(siteId);
        criteriaDTO.setDoctorId(doctorId);
        criteriaDTO.setEmployeeId(employeeId);

        // Both ends of the range are the same formatted current date, so the range sent starts and
        // ends on the day the request is made.
        Calendar calendar = Calendar.getInstance();
        String currentDate = DateUtils.formatDate(calendar);
        criteriaDTO.setFromDate(currentDate);
        criteriaDTO.setToDate(currentDate);

        criteriaDTO.setResponseFields("Id,Name");
        Call<SurveyListResponse> apiCall = retrofit.create(SurveyApi.class).list(criteriaDTO);
        startProgressDialog();
        setApiName(apiCall);
        apiCall.enqueue(new RetrofitCallback<SurveyListResponse>(context) {
            @Override
            public void onResponse(Response<SurveyListResponse> response) {
                stopProgressDialog();
                processResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener == null) return;
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestId));
            }
        });
    }
}
