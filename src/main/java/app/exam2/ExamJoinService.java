/*
 * Joins an exam and passes the join result to a listener. The caller stores the exam id with
 * setExamId and then calls request(). request() sends it through the token Retrofit instance
 * together with the stored token. handleJoinResponse checks that both the data and its content are
 * present, then delivers the whole data object tagged with requestId. Any failure gives an
 * ApiException result instead.
 */
package app.exam2;

import android.content.Context;

import util.DialogUtils;

import com.dalveno.generic.dto.examV2.JoinExamRequest;
import com.dalveno.generic.response.AnswerJoinResponse;
import com.dalveno.generic.response.AnswerJoinResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import app.invoice.api.ExamApi;
import app.menu.RetrofitProvider;
import app.menu.TokenProvider;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import exception.MissingDataException;

/**
 * The examId field is state shared between setExamId and request(), so the order of those calls
 * matters.
 */
public class ExamJoinService extends BaseRetrofitService {

    /**
     * Identifies join results for a listener that handles several services.
     */
    public static Integer requestId = ExamJoinService.class.getName().hashCode();
    /**
     * Read only when request() runs. If it is still null then, a request with a null exam id is
     * sent, because nothing here checks it.
     */
    public Long examId;
    public ExamJoinService(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    //region CALLBACK
    private void handleJoinResponse(AnswerJoinResponse response) {
        // The content list is checked but not passed on alone. The listener gets the whole
        // AnswerJoinResponseData, so it must unwrap the content itself.
        try {
            handleBaseResponse(response);
            AnswerJoinResponseData data = response.getData();
            if (data == null) throw new MissingDataException(this.apiName, "Data");
            // A missing content list is reported with the "List" label, even though data is what
            // gets delivered.
            if (data.getContent() == null) throw new MissingDataException(this.apiName, "List");
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(data, requestId));
            }
        } catch (Exception ex) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestId));
            }
        }

    }

    //endregion

    public void setExamId(Long examId) {
        // Has no effect on a call already enqueued, since request() copies the value into the
        // request object when it runs.
        this.examId = examId;
    }

    //region RETROFIT SERVICE
    @Override
    public void request() {
        // The join call uses the token-enabled Retrofit and also passes TokenProvider's token as
        // an explicit argument to joinExam.
        Retrofit retrofit = RetrofitProvider.getTokenRetrofit(context);
        ExamApi api = retrofit.create(ExamApi.class);
        JoinExamRequest request = new JoinExamRequest();
        request.setExamId(examId);
        Call<AnswerJoinResponse> call = api.joinExam(TokenProvider.getToken(context), request);
        // Shown before enqueue and dismissed on both callback paths.
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<AnswerJoinResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestId));
                }
            }

            @Override
            public void onResponse(Response<AnswerJoinResponse> response) {
                stopProgressDialog();
                // Any exception while handling the body, including a null body, is turned into an
                // error dialog and an ApiException result.
                handleJoinResponse(response.body());
            }
        });
    }

    //endregion
}
