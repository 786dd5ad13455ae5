/*
 * Sends one new prescription to the server and reports back the id it was stored under. submit()
 * passes the PrescriptionDTO straight to addPrescription, starts progress and enqueues the call.
 * When the reply comes, the dialog is dismissed and handleResponse checks the base response, then
 * the data, then the id. The listener receives the Long id on success, or an ApiException wrapper
 * otherwise. Both results carry requestTag.
 */
package app.prescription;

import android.content.Context;

import com.dalveno.generic.dto.PrescriptionDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.menu.RetrofitProvider;

import app.invoice.api.PrescriptionApi;

import util.DialogUtils;

import exception.MissingDataException;

public class PrescriptionSubmitRequest extends BaseRetrofitService {

	public static Integer requestTag = PrescriptionSubmitRequest.class.getName().hashCode();

	public PrescriptionSubmitRequest(Context context, ResponseListener retrofitResponseListener) {
		super(context, retrofitResponseListener);
	}

	/**
	 * Everything runs inside one try, so a null body, a failed base check or missing fields all
	 * show an error dialog and then send the failure result.
	 */
	private void handleResponse(BaseAddResponse response) {
		try {
			handleBaseResponse(response);
			BaseAddResponseData data = response.getData();
			if (data == null) {
				throw new MissingDataException(apiName, "Data");
			}
			// Only a non-null id counts as success; there is no other check of the data.
			Long id = data.getId();
			if (id == null) {
				throw new MissingDataException(apiName, "Details");
			}
			if (retrofitResponseListener != null) {
				retrofitResponseListener.onApiResponse(new ApiResponse(id, requestTag));
			}
		} catch (Exception e) {
			DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
			if (retrofitResponseListener != null) {
				retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestTag));
			}
		}
	}

	/**
	 * No fields of the DTO are set or checked here; the caller must fill it before calling.
	 */
	public void submit(PrescriptionDTO requestDTO) {
		Retrofit retrofit = RetrofitProvider.getRetrofit(context);
		PrescriptionApi api = retrofit.create(PrescriptionApi.class);
		Call<BaseAddResponse> call = api.addPrescription(requestDTO);
		// making the request
		startProgressDialog();
		// The API name is recorded before enqueueing so MissingDataException messages can identify
		// this call.
		setApiName(call);
		call.enqueue(new RetrofitCallback<BaseAddResponse>(context) {
			@Override
			public void onResponse(Response<BaseAddResponse> response) {
				stopProgressDialog();
				handleResponse(response.body());
			}

			@Override
			public void onFailure(Throwable t) {
				// A network failure is passed on as an ApiException without its cause and without
				// an error dialog.
				stopProgressDialog();
				if (retrofitResponseListener != null) {
					retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestTag));
				}
			}
		});
	}
}
