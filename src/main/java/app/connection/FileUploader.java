/*
 * Uploads one file as a multipart part named "file" to the connection endpoint and reports the new
 * id to the listener under uploadTag. Optional settings are chained before the upload:
 * setUploadKey chooses uploadWithKey over uploadFile, and setCounts makes the progress dialog show
 * the file's position in a batch. Network failures, base-response errors and a missing data or id
 * all end in an ApiException response under the same tag, and the non-network failures also show
 * an error dialog. The fields persist across calls, so a reused uploader keeps its key and counts
 * until they are set again.
 */
package app.connection;

import android.app.ProgressDialog;
import android.content.Context;

import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import exception.MissingDataException;
import app.invoice.api.ConnectionApi;
import app.menu.RetrofitProvider;
import util.DialogUtils;
import util.StringUtils;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import java.io.File;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.MediaType;

public class FileUploader extends BaseRetrofitService {

    public static Integer uploadTag = FileUploader.class.getName().hashCode();
    /**
     * The "m of n" text appears only when both counts are non-null; if either is null, the default
     * dialog is used.
     */
    private Integer currentCount;
    private Integer totalCount;
    /**
     * A null or empty key selects the keyless uploadFile endpoint.
     */
    private String uploadKey;

    public FileUploader(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    /**
     * ফাইল পাঠায়
     *
     * @param file {@link File}
     */
    public void uploadFile(File file) {
        // A null file returns at once, with no dialog and no listener callback.
        if (file == null) {
            return;
        }
        Retrofit retrofit = RetrofitProvider.getRetrofitConnection(context);
        String fileName = file.getName();
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The part is created with the name "file" and the file's own name, so the server receives
        // the original file name.
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", fileName, requestBody);
        ConnectionApi maintenanceApi = retrofit.create(ConnectionApi.class);
        Call<BaseAddResponse> call;
        // StringUtils.isNotEmpty decides the endpoint. For example, after setUploadKey("abc") the
        // upload goes through uploadWithKey("abc", filePart).
        if (StringUtils.isNotEmpty(uploadKey)){
            call = maintenanceApi.uploadWithKey(uploadKey, filePart);
        }else{
            call = maintenanceApi.uploadFile(filePart);
        }
        startProgressDialog();
        setApiName(call);
        if (call != null) {
            call.enqueue(new RetrofitCallback<BaseAddResponse>(context) {
                @Override
                public void onResponse(Response<BaseAddResponse> response) {
                    stopProgressDialog();
                    BaseAddResponse baseAddResponse = response.body();
                    handleUploadResponse(baseAddResponse);
                }

                @Override
                public void onFailure(Throwable t) {
                    stopProgressDialog();
                    if (retrofitResponseListener != null) {
                        retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), uploadTag));
                    }
                }
            });
        }
    }

    /**
     * ফাইল পাঠায়
     *
     * @param filePath ফাইলের পাথ
     */
    public void uploadFile(String filePath) {
        // Wraps the path in a File. A null path throws NullPointerException from the File
        // constructor before any request is built.
        uploadFile(new File(filePath));
    }


    /**
     * সংযোজন হওয়া {@link BaseAddResponse} হ্যান্ডেল করে
     *
     * @param addResponse {@link BaseAddResponse}
     */
    private void handleUploadResponse(BaseAddResponse addResponse) {
        try {
            handleBaseResponse(addResponse);
            BaseAddResponseData data = addResponse.getData();
            if (data == null) {
                throw new MissingDataException(apiName, "Data");
            }
            // Both data and its id must be present. The id is forwarded as a Long inside
            // ApiResponse.
            Long id = data.getId();
            if (id == null) {
                throw new MissingDataException(apiName, "Details");
            }
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(id, uploadTag));
            }
        } catch (Exception ex) {
            // Any exception in the try shows its message, then reports an ApiException so the
            // listener can move on, for example to the next file in a batch.
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), uploadTag));
            }
        }
    }

    /**
     * Returns this for chaining. For example, setCounts(2, 5).uploadFile(path) formats
     * upload_m_of_n_tv with 2 and 5 in the progress dialog.
     */
    public FileUploader setCounts(Integer currentCount, Integer totalCount){
        this.currentCount = currentCount;
        this.totalCount = totalCount;

        return this;
    }

    /**
     * Also returns this, so it can be chained with setCounts before uploadFile.
     */
    public FileUploader setUploadKey(String uploadKey){
        this.uploadKey = uploadKey;
        return this;
    }

    // Shows "m of n" progress when both counts are set
    @Override
    protected void startProgressDialog(){
        // No dialog appears, not even the default one, unless getProgressDialogVisibility() is
        // true. The counted dialog is indeterminate and cannot be cancelled by the user.
        if(getProgressDialogVisibility()){
            if(currentCount != null && totalCount != null){
                progressDialog = ProgressDialog.show(context, "", context.getResources().getString(R.string.upload_m_of_n_tv, currentCount, totalCount),true, false);
            }else{
                super.startProgressDialog();
            }
        }
    }
}
