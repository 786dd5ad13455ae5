/*
 * Requests prescription counts per market for the chosen filter and passes the returned list of
 * MarketRxCalendarDTO rows to the listener. A caller sets an optional RxReportFilter, then calls
 * request(), which builds the criteria, shows progress and enqueues the call. The reply goes
 * through handleResponse, which checks the base response, the data and the content list in turn.
 * Success delivers the list; any failure, whether in transport or in validation, delivers an
 * ApiException wrapper. Both carry requestTag.
 */
package app.prescription;

import android.content.Context;

import com.dalveno.generic.dto.MarketRxCalendarDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MarketChamberRxCountListResponse;
import com.dalveno.generic.response.MarketChamberRxCountListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.Collections;
import java.util.List;

import app.menu.RetrofitProvider;

import app.invoice.api.PrescriptionApi;

import util.DateUtils;
import util.DialogUtils;

import exception.MissingDataException;

import app.filter.RxReportFilter;

public class MarketChamberRxCountRequest extends BaseRetrofitService {

	public static Integer requestTag = MarketChamberRxCountRequest.class.getName().hashCode();

	/**
	 * Read only by request(); set it first, or the query runs with just the active flag and the
	 * response fields.
	 */
	private RxReportFilter filter;

	public MarketChamberRxCountRequest(Context context, ResponseListener retrofitResponseListener) {
		super(context, retrofitResponseListener);
	}

	private void handleResponse(MarketChamberRxCountListResponse response) {
		try {
			// Null data or a null list raise MissingDataException, whose message the catch shows
			// in an error dialog before signalling failure.
			handleBaseResponse(response);
			MarketChamberRxCountListResponseData data = response.getData();
			if (data == null) {
				throw new MissingDataException(apiName, "Data");
			}
			List<MarketRxCalendarDTO> list = data.getContent();
			if (list == null) {
				throw new MissingDataException(apiName, "List");
			}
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

	public void setFilter(RxReportFilter filter) {
		this.filter = filter;
	}

	@Override
	public void request() {
		Retrofit retrofit = RetrofitProvider.getRetrofit(context);
		PrescriptionApi prescriptionApi = retrofit.create(PrescriptionApi.class);
		SearchCriteriaDTO requestDTO = new SearchCriteriaDTO();
		requestDTO.setActive(true);
		if (filter != null) {
			// The approve filter and both dates are copied whenever a filter exists, even if their
			// values are null.
			requestDTO.setApproveFilter(filter.getApproveFilter());
			requestDTO.setFromDate(DateUtils.toDate(filter.getFromDate()));
			requestDTO.setToDate(DateUtils.toDate(filter.getToDate()));
			// Market is sent as a one-element id list, while market level and prescription type
			// each set a single id.
			if (filter.getMarket() != null) requestDTO.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
			if (filter.getMarketLevel() != null) requestDTO.setMarketLevelId(filter.getMarketLevel().getId());
			if (filter.getPrescriptionType() != null) requestDTO.setPrescriptionTypeId(filter.getPrescriptionType().getId());
		}
		// Set after the filter block so it applies with or without a filter; each row returns only
		// the market Id and Name and TotalRxCount.
		requestDTO.setResponseFields("Market(Id,Name),TotalRxCount");

		Call<MarketChamberRxCountListResponse> call = prescriptionApi.getMarketChamberRxCount(requestDTO);

		// making the request
		startProgressDialog();
		// The API name is taken from the call before enqueueing so error messages from
		// handleResponse can name this endpoint.
		setApiName(call);
		call.enqueue(new RetrofitCallback<MarketChamberRxCountListResponse>(context) {
			@Override
			public void onResponse(Response<MarketChamberRxCountListResponse> response) {
				stopProgressDialog();
				handleResponse(response.body());
			}

			@Override
			public void onFailure(Throwable t) {
				// Transport failures skip the error dialog and only clear progress and notify the
				// listener.
				stopProgressDialog();
				if (retrofitResponseListener != null) {
					retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestTag));
				}
			}
		});
	}
}
