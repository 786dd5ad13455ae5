/*
 * Approves or rejects one prescription by id and, on success, reports the approval flag back to
 * the listener. approve() stores the flag, builds an ApproveDTO with the id and the flag, shows
 * progress and enqueues the call. handleResponse requires the data to be present and its success
 * value to be true. Only then does it echo the stored flag, tagged with requestTag. A failed
 * success check, missing data or a transport error all produce an ApiException response instead.
 */
package app.prescription;

import android.content.Context;

import com.dalveno.generic.dto.ApproveDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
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

public class PrescriptionApproveRequest extends BaseRetrofitService {

	public static Integer requestTag = PrescriptionApproveRequest.class.getName().hashCode();

	/**
	 * Holds the flag from the latest approve() call, which handleResponse sends back. Calling
	 * approve again on the same instance before the reply arrives means the newer flag is
	 * reported.
	 */
	private Boolean approved;

	public PrescriptionApproveRequest(Context context, ResponseListener retrofitResponseListener) {
		super(context, retrofitResponseListener);
	}

	private void handleResponse(BaseApproveResponse response) {
		try {
			handleBaseResponse(response);
			BaseApproveResponseData data = response.getData();
			if (data == null) {
				throw new MissingDataException(apiName, "Data");
			}
			// A false success value is treated like missing data, so the user sees an error dialog
			// and the listener receives the failure response.
			if (!data.getSuccess()) {
				throw new MissingDataException(apiName, "Details");
			}
			if (retrofitResponseListener != null) {
				// The value delivered is the flag the caller sent, not one read from the server's
				// reply.
				retrofitResponseListener.onApiResponse(new ApiResponse(approved, requestTag));
			}
		} catch (Exception e) {
			DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
			if (retrofitResponseListener != null) {
				retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestTag));
			}
		}
	}

	public void approve(Long id, Boolean approved) {
		// The flag must be stored before the call is enqueued so it is already set when the
		// response handler reads it.
		this.approved = approved;
		Retrofit retrofit = RetrofitProvider.getRetrofit(context);
		PrescriptionApi api = retrofit.create(PrescriptionApi.class);
		ApproveDTO dto = new ApproveDTO();
		dto.setId(id);
		dto.setIsApproved(approved);
		Call<BaseApproveResponse> call = api.approvePrescription(dto);
		// making the request
		startProgressDialog();
		setApiName(call);
		call.enqueue(new RetrofitCallback<BaseApproveResponse>(context) {
			@Override
			public void onResponse(Response<BaseApproveResponse> response) {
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
