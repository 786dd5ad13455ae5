/*
 * Fetches the full details of one prescription by id and delivers the resulting PrescriptionDTO to
 * the listener. loadDetails() obtains the API from RetrofitProvider, starts a progress dialog,
 * records the API name and enqueues getPrescriptionDetails. When the reply arrives the dialog is
 * stopped and handleResponse unwraps the data and then the prescription inside it. A null at
 * either level, a failed base check or a transport failure instead sends an ApiException wrapper.
 * All results use requestTag.
 */
package app.prescription;

import android.content.Context;

import com.dalveno.generic.dto.PrescriptionDTO;
import com.dalveno.generic.response.PrescriptionDetailsResponse;
import com.dalveno.generic.response.PrescriptionDetailsResponseData;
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

public class PrescriptionDetailsRequest extends BaseRetrofitService {

	/**
	 * The hash of the class name, which lets a listener that serves several requests recognise
	 * replies from this one.
	 */
	public static Integer requestTag = PrescriptionDetailsRequest.class.getName().hashCode();

	public PrescriptionDetailsRequest(Context context, ResponseListener retrofitResponseListener) {
		super(context, retrofitResponseListener);
	}

	private void handleResponse(PrescriptionDetailsResponse response) {
		try {
			handleBaseResponse(response);
			PrescriptionDetailsResponseData data = response.getData();
			if (data == null) {
				throw new MissingDataException(apiName, "Data");
			}
			// The prescription object itself is delivered; a null one raises MissingDataException
			// labelled "Details", which the catch reports in a dialog.
			PrescriptionDTO dto = data.getPrescription();
			if (dto == null) {
				throw new MissingDataException(apiName, "Details");
			}
			if (retrofitResponseListener != null) {
				retrofitResponseListener.onApiResponse(new ApiResponse(dto, requestTag));
			}
		} catch (Exception e) {
			DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
			if (retrofitResponseListener != null) {
				retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestTag));
			}
		}
	}

	/**
	 * The id goes to getPrescriptionDetails unchecked; a null id is not caught here.
	 */
	public void loadDetails(Long id) {
		Retrofit retrofit = RetrofitProvider.getRetrofit(context);
		PrescriptionApi prescriptionApi = retrofit.create(PrescriptionApi.class);
		Call<PrescriptionDetailsResponse> call = prescriptionApi.getPrescriptionDetails(id);
		// making the request
		startProgressDialog();
		setApiName(call);
		call.enqueue(new RetrofitCallback<PrescriptionDetailsResponse>(context) {
			@Override
			public void onResponse(Response<PrescriptionDetailsResponse> response) {
				stopProgressDialog();
				handleResponse(response.body());
			}

			@Override
			public void onFailure(Throwable t) {
				// On failure the caller learns only that the request failed; the Throwable is not
				// passed on.
				stopProgressDialog();
				if (retrofitResponseListener != null) {
					retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestTag));
				}
			}
		});
	}
}
