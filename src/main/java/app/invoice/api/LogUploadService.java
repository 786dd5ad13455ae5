package app.invoice.api;

import com.dalveno.generic.response.BaseApproveResponse;

import java.util.List;

import app.entity.LogEntry;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The server's call that keeps the device's log lines. */
public interface LogUploadService {
    @POST("api/log/upload")
    Call<BaseApproveResponse> upload(@Body List<LogEntry> logs);
}
