/*
 * Submits several prescriptions in one call and reports the id the server assigns. submit() sends
 * the given MultipleRxSubmitDTO as is, shows a progress dialog and enqueues the call. On reply,
 * handleResponse requires both the data and its id before passing the id to the listener. Anything
 * else, including transport failure, yields an ApiException response. Every response carries
 * requestTag.
 */
package app.prescription;

import android.content.Context;

import com.dalveno.generic.dto.MultipleRxSubmitDTO;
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

public class MultipleRxSubmitRequest extends BaseRetrofitService {

	public static Integer requestTag = MultipleRxSubmitRequest.class.getName().hashCode();

	public MultipleRxSubmitRequest(Context context, ResponseListener retrofitResponseListener) {
		super(context, retrofitResponseListener);
	}

	/**
	 * The check order is base response, data, then id; the first one to fail decides the message
	 * shown in the error dialog.
	 */
	private void handleResponse(BaseAddResponse response) {
		try {
			handleBaseResponse(response);
			BaseAddResponseData data = response.getData();
			if (data == null) {
				throw new MissingDataException(apiName, "Data");
			}
			// The server's new id is the whole success payload; the submitted DTO is not echoed
			// back.
			Long id = data.getId();
			if (id == null) {
				// A missing id is reported under the label "Details".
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
	 * The DTO goes out unchanged; nothing here checks or fills its fields.
	 */
	public void submit(MultipleRxSubmitDTO dto) {
		Retrofit retrofit = RetrofitProvider.getRetrofit(context);
		PrescriptionApi api = retrofit.create(PrescriptionApi.class);
		Call<BaseAddResponse> call = api.submitMultipleRx(dto);
		// making the request
		startProgressDialog();
		setApiName(call);
		// The reply is handled asynchronously, so submit returns before any listener call.
		call.enqueue(new RetrofitCallback<BaseAddResponse>(context) {
			@Override
			public void onResponse(Response<BaseAddResponse> response) {
				stopProgressDialog();
				handleResponse(response.body());
			}

			@Override
			public void onFailure(Throwable t) {
				stopProgressDialog();
				if (retrofitResponseListener != null) {
					retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestTag));
				}
			}
		});
	}
}
