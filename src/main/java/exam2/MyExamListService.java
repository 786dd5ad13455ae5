/*
 * Sends one request for the user's upcoming or past exams, narrowed by any filter set beforehand,
 * and hands the outcome to the listener tagged with requestId. The reply must carry both its data
 * and a content list. A reply that passes becomes a MyExamListCustomResponse flagged upcoming or
 * not. A failed call sends an ApiException, and a rejected reply shows an error dialog and then
 * sends one, so the listener hears back once per request either way.
 */
package exam2;

import android.content.Context;

import com.dalveno.generic.dto.examV2.MyExamListRequest;
import com.dalveno.generic.response.MyExamListResponse;
import com.dalveno.generic.response.MyExamListResponseData;
import com.dalveno.generic.response.customResponse.MyExamListCustomResponse;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import app.invoice.api.ExamApi;
import app.filter.ExamScheduleFilter;
import app.menu.RetrofitProvider;
import app.menu.TokenProvider;
import exception.MissingDataException;
import retrofit2.Call;
import retrofit2.Response;
import util.DialogUtils;

/** Loads the user's upcoming or past exams, with the server's clock that their countdowns run on. */
public class MyExamListService extends BaseRetrofitService {

    /**
     * The class name's hash is the same on every run, which lets a listener tell this service's
     * replies from others'.
     */
    public static Integer requestId = MyExamListService.class.getName().hashCode();

    private ExamScheduleFilter filter;

    public MyExamListService(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    /** The filter applied on the schedule (market, given only); null asks for every exam. Read when request is called. */
    public void setFilter(ExamScheduleFilter filter) {
        this.filter = filter;
    }

    public void request(boolean past) {
        // Without a filter, the request names only past. With a filter and no market, a null id is
        // sent: for example, given true and no market gives (past, null, true).
        MyExamListRequest request = filter == null ? new MyExamListRequest(past)
                : new MyExamListRequest(past, filter.getMarket() != null ? filter.getMarket().getId() : null, filter.isGiven());
        Call<MyExamListResponse> call = RetrofitProvider.getTokenRetrofit(context).create(ExamApi.class)
                .getMyExamList(TokenProvider.getToken(context), request);
        // The dialog opens before the call is queued, and each callback path closes it first.
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<MyExamListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestId));
                }
            }

            @Override
            public void onResponse(Response<MyExamListResponse> response) {
                stopProgressDialog();
                // The flag is inverted here: request(true) asks for past exams and marks the
                // result as upcoming false.
                handleResponse(response.body(), !past);
            }
        });
    }

    private void handleResponse(MyExamListResponse response, boolean upcoming) {
        try {
            handleBaseResponse(response);
            MyExamListResponseData data = response.getData();
            // The checks run in this order, so a reply with no data fails on Data before its list
            // is looked at; the exception's message becomes the dialog's text.
            if (data == null) throw new MissingDataException(apiName, "Data");
            if (data.getContent() == null) throw new MissingDataException(apiName, "List");
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new MyExamListCustomResponse(data, upcoming), requestId));
            }
        } catch (Exception ex) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestId));
            }
        }
    }
}
