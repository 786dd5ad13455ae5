/*
 * Downloads the full chemist list from chemist/list/full-sync on a background thread and stores it
 * through ChemistDetailRepository in batches. Each line of the body is parsed by Gson as one
 * ChemistFullSyncDTO. startSync is the entry point: it picks the repositories and hands
 * syncChemists to a new executor. Failures go through handleErrorResponse or the IOException catch
 * into reportError. Success ends by saving the line count in PreferenceStore. Both outcomes are
 * posted to the main looper and delivered to the ResponseListener tagged with callerId.
 */
package app.chemist;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.ChemistFullSyncDTO;
import com.dalveno.generic.response.BaseResponse;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.TokenRefresher;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;

import app.model.KeyValue;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.menu.HttpCaller;

import repository.ChemistDetailRepository;
import app.repository.PreferenceStore;

import util.StringUtils;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class ObbeTecSync {
    /**
     * Tag put on every ApiResponse this class delivers, taken from the class name's hashCode so a
     * shared listener can tell which request answered.
     */
    public static Integer callerId = ObbeTecSync.class.getName().hashCode();
    private Context context;
    private ResponseListener responseListener;
    /**
     * Bound to the main looper, so listener deliveries always run on the main thread even though
     * syncChemists runs on an executor thread.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    public ObbeTecSync(Context context, ResponseListener responseListener) {
        this.context = context;
        this.responseListener = responseListener;
    }

    /**
     * Appends a newline after every entry, including the last: ["a", "b"] gives "a\nb\n". A null
     * or empty list gives an empty string.
     */
    public static String joinLines(List<String> errorList) {
        if(errorList == null) return "";
        StringBuilder builder = new StringBuilder();
        for(String s: errorList) {
            builder.append(s).append("\n");
        }
        return builder.toString();
    }

    private void handleErrorResponse(Response response) {
        try {
            // When code() returns 401, TokenRefresher.refreshToken runs first, then the listener gets a
            // failure carrying the common_refresh_token_updated text.
            if (response.code() == 401) {
                TokenRefresher.refreshToken(context);
                String message = context.getResources().getString(R.string.common_refresh_token_updated);
                reportError(new Throwable(message));
            } else if (!response.isSuccessful()) {
                // Otherwise, when isSuccessful() is false, the text from body().string() is logged and read by
                // Jackson as a BaseResponse. A body that does not parse only prints its trace and
                // leaves baseResponse null.
                ResponseBody error = response.body();
                // The body can be read once, so its text serves both the log and the parse.
                String errorJson = error != null ? error.string() : null;
                String errorText = error != null ?
                        "API request failed: " + response.code() + " - " + errorJson : "API request failed with status: " + response.code() + " - No error body";
                Log.e("ObbeTecSync", errorText);

                String message = null;
                List<String> messageList = null;
                if (error != null) {
                    ObjectMapper mapper = new ObjectMapper();
                    BaseResponse baseResponse = null;
                    try {
                        baseResponse = mapper.readValue(errorJson, BaseResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if(baseResponse != null) {
                        message = baseResponse.getStatusMessage();
                        messageList = baseResponse.getErrorMessages();
                    }
                }
                // Chooses the message in this order: the status message, then the error messages
                // joined one per line, then common_internal_server_error. For example, no status
                // message with errors [X, Y] reports "X\nY\n".
                if(StringUtils.isEmpty(message)
                        && messageList != null && !messageList.isEmpty()) {
                    message = joinLines(messageList);
                } else if(StringUtils.isEmpty(message)) {
                    message = context.getResources().getString(R.string.common_internal_server_error);
                }
                reportError(new Throwable(message));
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            reportError(new Throwable(context.getResources().getString(R.string.common_internal_server_error)));
        }
    }

    private void notifyFailure(Throwable cause) {
        if (responseListener != null) {
            responseListener.onApiResponse(new ApiResponse(new ApiException(cause.getMessage()), callerId));
        }
    }

    private void notifySuccess() {
        if (responseListener != null) {
            responseListener.onApiResponse(new ApiResponse(true, callerId));
        }
    }

    private void syncChemists(long startTime, ChemistDetailRepository chemistRepository, PreferenceStore preferenceStore) {
        // The response, stream and reader are closed automatically in reverse order. The stream
        // opens only when isSuccessful() is true and body() is non-null; otherwise reader is null and reading
        // is skipped.
        try (Response response = HttpCaller.execute(context, "chemist/list/full-sync");
             InputStream inputStream = (response.isSuccessful() && response.body() != null) ? response.body().byteStream() : null;
             BufferedReader reader = inputStream != null ? new BufferedReader(new InputStreamReader(inputStream)) : null) {
            handleErrorResponse(response);
            if (!response.isSuccessful()) return;

            Gson gson = new Gson();
            List<ChemistFullSyncDTO> chemistFullSyncDTOList = new ArrayList<>();
            int totalChemist = 0;
            String line;

            logElapsed(startTime, "API call took: ");
            long lastTime = 0L;
            if (reader != null) {
                // Each line must hold one whole JSON object. A line that fails to parse is logged
                // and skipped without stopping the download. A line that parses to null is not
                // added.
                while ((line = reader.readLine()) != null) {
                    try {
                        ChemistFullSyncDTO chemistFullSyncDTO = gson.fromJson(line, ChemistFullSyncDTO.class);
                        if (chemistFullSyncDTO != null) {
                            chemistFullSyncDTOList.add(chemistFullSyncDTO);
                        }
                        // Flushes every 500 records, so at most 500 DTOs are held at once. The one
                        // list is reused and cleared after each insert.
                        if (chemistFullSyncDTOList.size() == 500) {
                            chemistRepository.insertChemists(chemistFullSyncDTOList);
                            lastTime = logElapsed(lastTime, "Per 500 time: ");
                            chemistFullSyncDTOList.clear();
                        }
                    } catch (Exception e) {
                        Log.e("DoctorListSync", "Failed to parse doctor JSON - ", e);
                    }
                    // Counts every line read, including ones that failed or parsed to null.
                    totalChemist++;
                }
                // Inserts the last partial batch: 1,203 good lines insert 500, 500, then 203 here.
                if (!chemistFullSyncDTOList.isEmpty()) {
                    logElapsed(lastTime, "Per 500 time: ");
                    chemistRepository.insertChemists(chemistFullSyncDTOList);
                    chemistFullSyncDTOList.clear();
                }
                logElapsed(startTime, "After loop break: ");
            }
            logElapsed(startTime, "After database operation: ");
            // Stored as a string, for example "1203"; it is "0" when no body was read.
            preferenceStore.save(new KeyValue("SHARED_PREF_TOTAL_CHEMIST_KEY", String.valueOf(totalChemist)));
            mainHandler.post(this::notifySuccess);
        } catch (IOException e) {
            Log.e("ObbeTecSync", "Failed to sync chemist", e);
            String message = context.getResources().getString(R.string.sync_failed);
            reportError(new Throwable(message));
        }
    }

    // Elapsed-time logging is disabled; always returns 0.
    private long logElapsed(long startTime, String message) {
        return 0L;
    }

    public void reportError(Throwable cause) {
        mainHandler.post(() -> notifyFailure(cause));
    }

    /**
     * Returns at once; each call starts its own download on a new thread, and the result arrives
     * only through the listener.
     */
    public void startSync(AppDatabase appDatabase) {
        PreferenceStore preferenceStore = PreferenceStore.getInstance(appDatabase);
        ChemistDetailRepository chemistRepository = ChemistDetailRepository.getInstance(appDatabase);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> syncChemists(0, chemistRepository, preferenceStore));
        executor.shutdown();
    }
}
