/*
 * Wraps three vehicle calls from VehicleApi: a per-user list, a general search and an approval
 * submit. Every call follows one pattern: open the progress dialog, tag the call with setApiName,
 * dispatch it with a RetrofitCallback, and close the dialog in whichever callback runs. Replies
 * then go through handleListResponse or handleAddResponse, which either forward the payload or
 * show an error dialog. Either way, the shared ResponseListener gets an ApiResponse tagged with
 * the request code of the call that produced it.
 */
package app.user.api;

import android.content.Context;

import app.invoice.api.VehicleApi;
import app.menu.RetrofitProvider;

import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.vehicle.UserVehicleSearchCriteriaDTO;
import com.dalveno.generic.dto.vehicle.VehicleApprovalRequestDTO;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.UserVehicleListResponse;
import com.dalveno.generic.response.UserVehicleListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import retrofit2.Response;
import retrofit2.Call;

public class VehicleService extends BaseRetrofitService {

	/**
	 * One listener serves all three calls, so these codes tell its responses apart. They are
	 * consecutive from the class name's hash: with hash h the list, search and approval codes are
	 * h, h+1 and h+2. Int addition wraps past Integer.MAX_VALUE, so the three stay distinct.
	 */
	public static Integer listRequestCode = VehicleService.class.getName().hashCode();
	public static Integer searchRequestCode = VehicleService.class.getName().hashCode() + 1;
	public static Integer approvalRequestCode = VehicleService.class.getName().hashCode() + 2;

	public VehicleService(Context context, ResponseListener retrofitResponseListener) {
		super(context, retrofitResponseListener);
	}

	/**
	 * Loads one user's vehicles filtered by searchCriteriaDTO and reports the outcome under
	 * listRequestCode.
	 */
	public void fetchVehiclesByUser(Long userId, UserVehicleSearchCriteriaDTO searchCriteriaDTO) {
		Call<UserVehicleListResponse> call = RetrofitProvider.getRetrofit(context)
				.create(VehicleApi.class).getUserVehicleList(userId, searchCriteriaDTO);
		// The progress dialog opens before the call is tagged and dispatched, so it is already
		// showing by the time either callback closes it.
		startProgressDialog();
		setApiName(call);
		call.enqueue(new RetrofitCallback<UserVehicleListResponse>(context) {
			@Override
			public void onFailure(Throwable t) {
				// The Throwable is not passed on. The listener gets only an empty ApiException
				// with the request code, and no error dialog is shown on this path.
				stopProgressDialog();
				if (retrofitResponseListener != null) {
					retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), listRequestCode));
				}
			}

			@Override
			public void onResponse(Response<UserVehicleListResponse> response) {
				stopProgressDialog();
				// Every reply, including a non-200 one, is judged by handleListResponse rather
				// than here.
				handleListResponse(response.body(), listRequestCode);
			}
		});
	}

	/**
	 * Submits an approval and reports under approvalRequestCode. Its reply is judged by the
	 * stricter add-response rules.
	 */
	public void approveVehicle(VehicleApprovalRequestDTO dto) {
		Call<BaseMicroServiceAddResponse> call = RetrofitProvider.getRetrofit(context)
				.create(VehicleApi.class).submitApproval(dto);
		startProgressDialog();
		setApiName(call);
		call.enqueue(new RetrofitCallback<BaseMicroServiceAddResponse>(context) {
			@Override
			public void onFailure(Throwable t) {
				stopProgressDialog();
				if (retrofitResponseListener != null) {
					retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), approvalRequestCode));
				}
			}

			@Override
			public void onResponse(Response<BaseMicroServiceAddResponse> response) {
				stopProgressDialog();
				handleAddResponse(response.body(), approvalRequestCode);
			}
		});
	}

	/**
	 * Same flow as fetchVehiclesByUser, but queries getVehicleList with no user id and reports
	 * under searchRequestCode.
	 */
	public void searchVehicles(UserVehicleSearchCriteriaDTO dto) {
		Call<UserVehicleListResponse> call = RetrofitProvider.getRetrofit(context)
				.create(VehicleApi.class).getVehicleList(dto);
		startProgressDialog();
		setApiName(call);
		call.enqueue(new RetrofitCallback<UserVehicleListResponse>(context) {
			@Override
			public void onFailure(Throwable t) {
				stopProgressDialog();
				if (retrofitResponseListener != null) {
					retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), searchRequestCode));
				}
			}

			@Override
			public void onResponse(Response<UserVehicleListResponse> response) {
				stopProgressDialog();
				handleListResponse(response.body(), searchRequestCode);
			}
		});
	}

	// PRIVATE HELPERS

	private void handleAddResponse(BaseMicroServiceAddResponse response, int statusCode) {
		// Each failed check throws into the catch below, so every failure ends the same way: an
		// error dialog with the message, plus an ApiException response under the request code
		// passed in as statusCode. Success needs code 200 and a status message exactly equal to
		// "Successful". A 200 reply whose message is "Created" still fails and shows "Created".
		try {
			if (response == null) {
				throw new Exception("Response is null");
			} else if (response.getStatusCode() != 200 || !StringUtils.isEqual(response.getStatusMessage(), "Successful")) {
				throw new Exception(response.getStatusMessage());
			} else {
				if (retrofitResponseListener != null) {
					retrofitResponseListener.onApiResponse(new ApiResponse(response, statusCode));
				}
			}
		} catch (Exception e) {
			DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
			if (retrofitResponseListener != null) {
				retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), statusCode));
			}
		}
	}

	/**
	 * Success needs only code 200 here, but the payload must hold non-null data and content. A 200
	 * reply with null data shows "No data found". The listener receives data.getContent(), not the
	 * whole response.
	 */
	private void handleListResponse(UserVehicleListResponse response, int statusCode) {
		try {
			if (response == null) {
				throw new Exception("Response is null");
			} else if (response.getStatusCode() != 200) {
				throw new Exception(response.getStatusMessage());
			} else {
				UserVehicleListResponseData data = response.getData();
				if (data == null || data.getContent() == null) {
					throw new Exception("No data found");
				}
				if (retrofitResponseListener != null) {
					retrofitResponseListener.onApiResponse(new ApiResponse(data.getContent(), statusCode));
				}
			}
		} catch (Exception e) {
			DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
			if (retrofitResponseListener != null) {
				retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), statusCode));
			}
		}
	}
}
