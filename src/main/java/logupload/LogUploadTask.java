/*
 * Posts a list of log entries through Retrofit and reports the outcome to the ResponseListener
 * given at construction. The call is queued rather than run in place. On success the listener gets
 * the reply's success value. A failed request, or a reply that cannot be read, reaches the
 * listener as an ApiException instead. Both outcomes are wrapped in an ApiResponse carrying this
 * class's tag.
 */
package logupload;

import android.content.Context;

import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;

import java.util.List;

import app.entity.LogEntry;
import app.invoice.api.LogUploadService;
import app.menu.RetrofitProvider;
import retrofit2.Call;
import retrofit2.Response;

/** Sends a batch of device log lines to the server; the listener gets true when the server kept them. */
public class LogUploadTask extends BaseRetrofitService {

    /**
     * This is the hash of the class name, and it is sent with every ApiResponse so a listener can
     * tell this task's replies from other calls'.
     */
    public static Integer tag = LogUploadTask.class.getName().hashCode();

    public LogUploadTask(Context context, ResponseListener listener) {
        super(context, listener);
    }

    public void upload(List<LogEntry> logs) {
        Call<BaseApproveResponse> call = RetrofitProvider.getRetrofit(context).create(LogUploadService.class).upload(logs);
        setApiName(call);
        call.enqueue(new RetrofitCallback<BaseApproveResponse>(context) {
            @Override
            public void onResponse(Response<BaseApproveResponse> response) {
                try {
                    handleBaseResponse(response.body());
                    // A missing data part becomes an exception here. The catch turns it, like a
                    // missing body or anything handleBaseResponse throws, into an ApiException
                    // carrying the exception's message.
                    if (response.body().getData() == null) throw new Exception("No data");
                    report(response.body().getData().getSuccess());
                } catch (Exception e) {
                    report(new ApiException(e.getMessage()));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                report(new ApiException(t.getMessage()));
            }
        });
    }

    /**
     * When no listener was given, the outcome is dropped.
     */
    private void report(Object data) {
        if (retrofitResponseListener != null) retrofitResponseListener.onApiResponse(new ApiResponse(data, tag));
    }
}
