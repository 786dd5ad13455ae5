/*
 * Queries one page of active tour plans for the session user, filtered by month or by a single
 * day, and passes the page content or the whole data block to a ResponseListener. Callers set the
 * date, the filter type and fullResponse before calling request(). request() copies pageNumber and
 * recordPerPage from the base class into a SearchCriteriaDTO and names the fields to return.
 * handleResponse checks the payload and may call request() again through loadNextPageIfMore before
 * it reports. Errors show a dialog and report an ApiException.
 */
package zaltaro;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ZaltaRoListResponse;
import com.dalveno.generic.response.ZaltaRoListResponseData;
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
import util.StringUtils;
import app.menu.RetrofitProvider;
import app.menu.UserSession;
import app.invoice.api.ZaltaRoApi;

public class ZaltaRoListRequest extends BaseRetrofitService {
    public static Integer requestCode = ZaltaRoListRequest.class.getName().hashCode();
    /**
     * When null, no date criterion is added, and only the active flag, paging and user id are
     * sent.
     */
    private Calendar date;
    /**
     * When true, the listener gets the whole ZaltaRoListResponseData, paging fields included,
     * instead of just its content.
     */
    private boolean fullResponse;
    /*mode
    2 : full response data instead of content*/
    private int responseMode = 0;
    /**
     * Selects how date becomes criteria; see the switch in request().
     */
    private int dateFilterType;
    private Long userId;

    public ZaltaRoListRequest(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    public void setDate(Calendar date) {
        this.date = date;
    }

    public void setFullResponse(boolean fullResponse) {
        this.fullResponse = fullResponse;
    }

    public void setDateFilterType(int dateFilterType) {
        this.dateFilterType = dateFilterType;
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        ZaltaRoApi service = retrofit.create(ZaltaRoApi.class);
        SearchCriteriaDTO requestDto = new SearchCriteriaDTO();
        requestDto.setActive(true);
        requestDto.setPageNumber(pageNumber);
        requestDto.setRecordsPerPage(recordPerPage);
        // A null userId falls back to the logged-in user from UserSession.
        requestDto.setUserId(userId == null ? UserSession.getUserId(context) : userId);
        if (date != null) {
            // Values 0, 1 and 3 all filter by month, 2 filters a single day, 4 clears the range,
            // and any other value adds no date filter.
            switch (dateFilterType) {
                case 0:
                case 1:
                case 3:
                    // Calendar.MONTH is zero-based, so a date in March (MONTH 2) sends month 3
                    // along with its year.
                    requestDto.setMonth(date.get(Calendar.MONTH) + 1);
                    requestDto.setYear(date.get(Calendar.YEAR));
                    break;
                case 2:
                    // The same formatted day is used as both the start and the end, which gives a
                    // one-day range.
                    requestDto.setFromDate(DateUtils.toDate(date));
                    requestDto.setToDate(DateUtils.toDate(date));
                    break;
                case 4:
                    // The ends are set to null on purpose, so no range is sent even though a date
                    // was given.
                    requestDto.setFromDate(null);
                    requestDto.setToDate(null);
                    break;
            }
        }
        // Names the fields, and the nested sub-fields in Name(Sub,Sub) form, that the server is
        // asked to include for each tour plan.
        requestDto.setResponseFields("Id,TourDate,Market(Id,Name),TourType(Id,Name),Shift(Id,Name),SolteTor(Id,Purpose),Note,IsApproved");
        Call<ZaltaRoListResponse> call = service.getZaltaRoList(requestDto);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<ZaltaRoListResponse>(context) {
            @Override
            public void onResponse(Response<ZaltaRoListResponse> body) {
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

    private void handleResponse(ZaltaRoListResponse response) {
        try {
            handleBaseResponse(response);
            ZaltaRoListResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(apiName, "Data");
            }
            // A null content fails with Details even when fullResponse is set, so the whole data
            // block is delivered only when content is present.
            Object output = data.getContent();
            if(output == null) {
                throw new MissingDataException(apiName, "Details");
            }
            if (responseMode == 2) {
                output = data;
            }
            // Runs before the listener is notified. When it calls request() again, a new call and
            // progress dialog start while this page is still being reported.
            loadNextPageIfMore(data);
            // fullResponse takes precedence over output, including the responseMode substitution
            // above.
            if (fullResponse) {
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(data, requestCode));
                }
            } else {
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(output, requestCode));
                }
            }
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }
        }
    }

    /**
     * Reads the last flag through StringUtils.isTrue. While it is false, goToNextPage advances the
     * base class page counter, and request() then runs again and reads the updated pageNumber.
     */
    private void loadNextPageIfMore(ZaltaRoListResponseData data) {
        boolean last = StringUtils.isTrue(data.getLast());
        if(!last) {
            goToNextPage();
            request();
        }
    }
}
