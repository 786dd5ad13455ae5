/*
 * Fetches payment records page by page and hands each page, with its statistics, to the listener.
 * Callers set the chemist id, an optional filter and the user role, then call request.
 * handleResponse checks each page, and while the last flag does not end the loop it moves to the
 * next page and calls request again. Only then does it deliver the current page. The listener
 * therefore receives one ApiResponse per page, all tagged with requestCode, until a page ends the
 * loop or a call fails.
 */
package payment;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.PaymentListResponse;
import com.dalveno.generic.response.PaymentListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import exception.MissingDataException;

import app.menu.RetrofitProvider;
import app.menu.UserSession;

import api.PaymentApi;

import util.DialogUtils;
import util.StringUtils;
import util.DateUtils;

import filter.PaymentFilter;

public class PaymentListRequest extends BaseRetrofitService {

    public static Integer requestCode = PaymentListRequest.class.getName().hashCode();
    /**
     * Copied into the criteria on every page unchanged, null included.
     */
    private Long chemistId;
    private PaymentFilter filter;
    /**
     * Stays 0 when setUserRole is never called, which falls into the branch that sets the
     * logged-in user's id.
     */
    private int userRole;

    public PaymentListRequest(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    private void handleResponse(PaymentListResponse body) {
        try {
            handleBaseResponse(body);
            PaymentListResponseData data = body.getData();
            if (data == null) throw new MissingDataException(apiName, "Data");
            if (data.getContent() == null) throw new MissingDataException(apiName, "Details");
            // Statistics are required as well as content, so a page without a stat block ends in
            // the error dialog and an ApiException.
            if (data.getStat() == null) throw new MissingDataException(apiName, "Stat");
            loadNextPageIfNeeded(data);
            if(retrofitResponseListener != null) retrofitResponseListener.onApiResponse(new ApiResponse(data, requestCode));
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if(retrofitResponseListener != null) retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
        }
    }

    /**
     * Starts the next page's request before the caller's listener sees the current page, and each
     * such request opens its own progress dialog. For example, with the last flag false on page 0,
     * goToNextPage advances pageNumber and request sends the same criteria for the following page.
     */
    private void loadNextPageIfNeeded(PaymentListResponseData data) {
        // Paging continues when StringUtils.isFalse accepts the page's last flag; a page it
        // rejects ends the loop.
        boolean moreDataAvailable = StringUtils.isFalse(data.getLast());
        if (moreDataAvailable) {
            goToNextPage();
            request();
        }
    }

    public void setChemistId(Long chemistId) {
        this.chemistId = chemistId;
    }

    public void setFilter(PaymentFilter filter) {
        this.filter = filter;
    }

    public void setUserRole(int userRole) {
        this.userRole = userRole;
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        PaymentApi paymentApi = retrofit.create(PaymentApi.class);
        SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
        // Every page is limited to active records, whatever filter is set.
        searchCriteriaDTO.setActive(true);
        searchCriteriaDTO.setPageNumber(pageNumber);
        searchCriteriaDTO.setRecordsPerPage(recordPerPage);
        searchCriteriaDTO.setChemistId(chemistId);
        // set filter
        if (filter != null) {
            searchCriteriaDTO.setApproveFilter(filter.getStatus());
            searchCriteriaDTO.setFromDate(DateUtils.formatDate(filter.getFromDate()));
            searchCriteriaDTO.setToDate(DateUtils.formatDate(filter.getToDate()));
        }
        // set query for user role: roles 4 and 5 see their subordinates' payments
        if (userRole != 4 && userRole != 5) {
            searchCriteriaDTO.setUserId(UserSession.getUserId(context));
        } else {
            // No user id is set in this branch, so the scope comes from the subordinates flag
            // alone.
            searchCriteriaDTO.setSubOrdinatesOnly(true);
        }
        // Only the sort direction is fixed here; no sort field is chosen in these criteria.
        searchCriteriaDTO.setSortOrder("desc");
        //response
        String paymentListResponseField = "Id,Chemist(Id,Name),CreatedBy(Id,Name,Code),User(Id,Name,Code),CollectionTime,Amount,IsApproved,ApprovalList(Id)";
        searchCriteriaDTO.setResponseFields(paymentListResponseField);
        Call<PaymentListResponse> call = paymentApi.getPaymentList(searchCriteriaDTO);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<PaymentListResponse>(context) {
            @Override
            public void onResponse(Response<PaymentListResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }
        });
    }
}
