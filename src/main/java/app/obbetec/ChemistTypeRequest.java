/*
 * Fetches the list of active chemist types, asking the server for only their Id and Name fields,
 * and hands that list to a listener. request() builds the search criteria, shows a progress dialog
 * and enqueues the call. The callback hides the dialog and passes the body to handleResponse for
 * checking. Each outcome reaches the listener, when one is set, tagged with requestTag: the
 * content list on success, or an ApiResponse wrapping a new ApiException on a transport failure or
 * any check that fails.
 */
package app.obbetec;

import android.content.Context;

import com.dalveno.generic.dto.ChemistTypeDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ChemistTypeListResponse;
import com.dalveno.generic.response.ChemistTypeListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import app.invoice.api.ChemistTypeApi;
import app.menu.RetrofitProvider;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.List;

import exception.MissingDataException;

import util.DialogUtils;

public class ChemistTypeRequest extends BaseRetrofitService {

	/**
	 * Hash of the class name, used as the tag so a listener shared by several requests can tell
	 * which one answered.
	 */
	public static Integer requestTag = ChemistTypeRequest.class.getName().hashCode();

	public ChemistTypeRequest(final Context context, final ResponseListener retrofitResponseListener) {
		super(context, retrofitResponseListener);
	}

	/**
	 * handleBaseResponse runs first inside the try. A failure it reports, a null body, missing
	 * data or missing content all land in the catch, which shows the exception message in an error
	 * dialog and then sends the error response.
	 */
	private void handleResponse(final ChemistTypeListResponse response) {
		try {
			handleBaseResponse(response);
			final ChemistTypeListResponseData data = response.getData();
			if (data == null) throw new MissingDataException(apiName, "Data");
			final List<ChemistTypeDTO> list = data.getContent();
			if (list == null) throw new MissingDataException(apiName, "List");
			if (retrofitResponseListener != null) {
				retrofitResponseListener.onApiResponse(new ApiResponse(list, requestTag));
			}
		} catch (Exception e) {
			DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
			if (retrofitResponseListener != null) {
				retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestTag));
			}
		}
	}

	@Override
	public void request() {
		Retrofit retrofit = RetrofitProvider.getRetrofit(context);
		ChemistTypeApi emarketingApi = retrofit.create(ChemistTypeApi.class);

		// set request parameters
		SearchCriteriaDTO requestDTO = new SearchCriteriaDTO();
		requestDTO.setActive(true);
		requestDTO.setResponseFields("Id,Name");
		Call<ChemistTypeListResponse> call = emarketingApi.getChemistTypeList(requestDTO);

		// making the request
		startProgressDialog();
		setApiName(call);
		call.enqueue(new RetrofitCallback<ChemistTypeListResponse>(context) {
			@Override
			public void onResponse(Response<ChemistTypeListResponse> response) {
				stopProgressDialog();
				handleResponse(response.body());
			}

			@Override
			public void onFailure(Throwable t) {
				stopProgressDialog();
				// A transport failure sends the error response without the error dialog that
				// handleResponse shows.
				if (retrofitResponseListener != null) {
					retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestTag));
				}
			}
		});
	}
}
