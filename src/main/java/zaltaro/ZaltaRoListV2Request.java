/*
 * Fetches detailed tour-plan info for the session user or a given userId, filtered by month or by
 * a single day, with no paging. Callers set date, dateFilterType, userId and responseMode before
 * calling request(). request() builds a SearchCriteriaDTO and asks for a nested field set covering
 * markets, chemists, doctors, companions and start and end points. handleResponse requires a
 * ZaltaRoInfoDTO and sends either it or the whole data block to the listener. Any failure shows
 * an error dialog and sends an ApiException.
 */
package zaltaro;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.ZaltaRoInfoDTO;
import com.dalveno.generic.response.ZaltaRoListV2Response;
import com.dalveno.generic.response.ZaltaRoListV2ResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import java.util.Calendar;

import exception.MissingDataException;

import util.DateUtils;
import util.DialogUtils;
import app.menu.RetrofitProvider;
import app.menu.UserSession;
import app.invoice.api.ZaltaRoApi;

public class ZaltaRoListV2Request extends BaseRetrofitService {
    public static Integer requestCode = ZaltaRoListV2Request.class.getName().hashCode();
    private Calendar date;
    /*mode
    2 : full response data instead of zaltaRoInfoDTO*/
    private int responseMode = 0;
    private int dateFilterType;
    private Long userId;

    public ZaltaRoListV2Request(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    public void setDate(Calendar date) {
        this.date = date;
    }

    /**
     * Only the value 2 changes behavior; any other value, including the default 0, delivers the
     * ZaltaRoInfoDTO.
     */
    public void setResponseMode(int responseMode) {
        this.responseMode = responseMode;
    }

    public void setDateFilterType(int dateFilterType) {
        this.dateFilterType = dateFilterType;
    }

    /**
     * Leave this null to query for the logged-in user; request() resolves that fallback each time
     * it runs.
     */
    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        ZaltaRoApi service = retrofit.create(ZaltaRoApi.class);
        SearchCriteriaDTO requestDto = new SearchCriteriaDTO();
        requestDto.setActive(true);
        requestDto.setUserId(userId == null ? UserSession.getUserId(context) : userId);
        if (date != null) {
            // Values 0, 1 and 3 send month and year, with the month made one-based, so a December
            // Calendar (MONTH 11) sends 12. Value 2 sends one formatted day as both ends, 4 sends
            // null ends, and other values add nothing.
            switch (dateFilterType) {
                case 0:
                case 1:
                case 3:
                    requestDto.setMonth(date.get(Calendar.MONTH) + 1);
                    requestDto.setYear(date.get(Calendar.YEAR));
                    break;
                case 2:
                    requestDto.setFromDate(DateUtils.toDate(date));
                    requestDto.setToDate(DateUtils.toDate(date));
                    break;
                case 4:
                    requestDto.setFromDate(null);
                    requestDto.setToDate(null);
                    break;
            }
        }
        // The fields are nested under ZaltaRoList, and the reply is read through getZaltaRoInfo.
        // No page number or page size is sent, so nothing here requests a further page.
        requestDto.setResponseFields("ZaltaRoList(Id,TourDate,Market(Id,Name),TourType(Id,Name),PlaceOfWork,Shift(Id,Name),SolteTor(Id,Purpose),Note,IsApproved,ObbeTec(Id,Name,Code,Address,Image),DoctorList(Id,Name,Code,DoctorDegreeList(Id,Degree(Id,Name))),AccompanyWithList(Id,TourDate,Shift(Id,Name),AccompanyWith(Id,Name,Code,Designation)),StartEndPointList(Id,TourDate,StartDoctor(Id,Name,Code),StartChemist(Id,Name,Code,Image),EndDoctor(Id,Name,Code),EndChemist(Id,Name,Code)))");
        Call<ZaltaRoListV2Response> call = service.getZaltaRoListV2(requestDto);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<ZaltaRoListV2Response>(context) {
            @Override
            public void onResponse(Response<ZaltaRoListV2Response> body) {
                stopProgressDialog();
                handleResponse(body.body());
            }

            @Override
            public void onFailure(Throwable throwable) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
                }
            }
        });
    }

    private void handleResponse(ZaltaRoListV2Response response) {
        try {
            handleBaseResponse(response);
            ZaltaRoListV2ResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(apiName, "Data");
            }
            // A missing info object fails with Details even when responseMode is 2, so the whole
            // data block is delivered only when info is present.
            ZaltaRoInfoDTO zaltaRoInfoDTO = data.getZaltaRoInfo();
            if (zaltaRoInfoDTO == null) {
                throw new MissingDataException(apiName, "Details");
            }
            Object output = zaltaRoInfoDTO;
            if (responseMode == 2) {
                output = data;
            }
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(output, requestCode));
            }
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }
        }
    }
}
