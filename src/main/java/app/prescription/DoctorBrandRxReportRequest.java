/*
 * Loads one page of the doctor-by-brand prescription report, optionally narrowed by a filter, and
 * delivers the whole page data object rather than just its content list. setFilter must be called
 * before request() for the filter to apply. request() takes pageNumber and recordPerPage from the
 * base class, builds the criteria and enqueues the call. On reply, handleResponse checks the data
 * and its content, hands the data to requestNextPage, and then notifies the listener. Any failure
 * sends an ApiException response tagged with requestTag instead.
 */
package app.prescription;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DoctorBrandRxReportListResponse;
import com.dalveno.generic.response.DoctorBrandRxReportListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import entity.Brand;
import entity.Degree;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.Collections;

import app.menu.RetrofitProvider;

import app.invoice.api.PrescriptionApi;

import util.DateUtils;
import util.DialogUtils;

import exception.MissingDataException;

import filters.RxFilter;

public class DoctorBrandRxReportRequest extends BaseRetrofitService {

	public static Integer requestTag = DoctorBrandRxReportRequest.class.getName().hashCode();

	/**
	 * Stays null until setFilter is called; when it is null the request carries only the paging
	 * settings.
	 */
	private RxFilter filter;

	public DoctorBrandRxReportRequest(final Context context, final ResponseListener retrofitResponseListener) {
		super(context, retrofitResponseListener);
	}

	private void handleResponse(final DoctorBrandRxReportListResponse response) {
		try {
			handleBaseResponse(response);
			final DoctorBrandRxReportListResponseData details = response.getData();
			if (details == null) throw new MissingDataException(apiName, "Data");
			// Only a null content is rejected; an empty page still goes through to requestNextPage
			// and the listener.
			if (details.getContent() == null) throw new MissingDataException(apiName, "Details");
			// Page bookkeeping sees the data before the listener does; if it throws, the listener
			// gets only the error response.
			requestNextPage(details);
			if (retrofitResponseListener != null) {
				retrofitResponseListener.onApiResponse(new ApiResponse(details, requestTag));
			}
		} catch (Exception e) {
			DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
			if (retrofitResponseListener != null) {
				retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestTag));
			}
		}
	}

	/**
	 * Replaces the filter for the next request() call; a call already enqueued is not affected.
	 */
	public void setFilter(RxFilter filter) {
		this.filter = filter;
	}

	@Override
	public void request() {
		Retrofit retrofit = RetrofitProvider.getRetrofit(context);
		PrescriptionApi api = retrofit.create(PrescriptionApi.class);
		SearchCriteriaDTO requestDTO = new SearchCriteriaDTO();
		// Paging comes from the inherited pageNumber and recordPerPage, with showAll switched off.
		requestDTO.setShowAll(false);
		requestDTO.setPageNumber(pageNumber);
		requestDTO.setRecordsPerPage(recordPerPage);
		if (filter != null) {
			// When a filter is set, both dates are always formatted and sent, while the id lists
			// are added only when their values exist.
			requestDTO.setFromDate(DateUtils.toDate(filter.getStartDate()));
			requestDTO.setToDate(DateUtils.toDate(filter.getEndDate()));
			// A present market is sent as a one-element list even when its id is null, whereas
			// degree and brand also need a non-null id.
			if (filter.getMarket() != null) requestDTO.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
			// Only the degree's id is used.
			Degree degree = filter.getDegree();
			if (degree != null && degree.getId() != null)
				requestDTO.setDegreeIdList(Collections.singletonList(degree.getId()));
			Brand brand = filter.getBrand();
			if (brand != null && brand.getId() != null) {
				requestDTO.setBrandIdList(Collections.singletonList(brand.getId()));
			}
		}


		Call<DoctorBrandRxReportListResponse> call = api.getDoctorBrandRxReport(requestDTO);

		//making the request
		startProgressDialog();
		setApiName(call);
		call.enqueue(new RetrofitCallback<DoctorBrandRxReportListResponse>(context) {
			@Override
			public void onResponse(final Response<DoctorBrandRxReportListResponse> response) {
				stopProgressDialog();
				handleResponse(response.body());
			}

			@Override
			public void onFailure(final Throwable t) {
				stopProgressDialog();
				if (retrofitResponseListener != null) {
					retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestTag));
				}
			}
		});
	}
}
