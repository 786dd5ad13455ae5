/*
 * Requests the market user-wise sales report for a request DTO and hands the report content to a
 * ResponseListener. fetch builds the call from MarketSalesReportService, shows a progress dialog,
 * records the API name and registers a callback; both callback paths stop the dialog first. A
 * successful HTTP response goes to handleReportResponse, which checks the body and delivers
 * data.getContent(). Network failures, base-response errors and a missing data block all end in an
 * ApiResponse carrying an ApiException, tagged with the same requestId.
 */
package sales.report;

import android.content.Context;

import com.dalveno.generic.dto.salesReport.MarketUserWiseSalesReportRequestDto;
import com.dalveno.generic.response.MarketUserWiseSalesReportResponse;
import com.dalveno.generic.response.MarketUserWiseSalesReportResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import retrofit2.Response;
import retrofit2.Call;

import exception.MissingDataException;

import app.menu.RetrofitProvider;

import app.invoice.api.MarketSalesReportService;

import util.DialogUtils;

public class MarketUserWiseSalesReportFetcher extends BaseRetrofitService {

    /**
     * Built from the hash of the class name, so a listener shared by several fetchers can tell
     * this fetcher's results apart; success and error results both carry it.
     */
    public static Integer requestId = MarketUserWiseSalesReportFetcher.class.getName().hashCode();

    public MarketUserWiseSalesReportFetcher(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    private void handleReportResponse(MarketUserWiseSalesReportResponse response) {
        try {
            handleBaseMicroServiceResponse(response);
            MarketUserWiseSalesReportResponseData data = response.getData();
            // A body without its data block counts as an error; the exception falls into the catch
            // below, so the listener still gets exactly one result.
            if (data == null) {
                throw new MissingDataException(apiName, "Data");
            }
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(data.getContent(), requestId));
            }
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestId));
            }
        }
    }

    public void fetch(MarketUserWiseSalesReportRequestDto request) {
        Call<MarketUserWiseSalesReportResponse> call = RetrofitProvider.getRetrofit(context)
                .create(MarketSalesReportService.class)
                .getUserWiseSales(request);
        startProgressDialog();
        // Runs before the callback is registered, because the handler's MissingDataException is
        // built from apiName.
        setApiName(call);
        call.enqueue(new RetrofitCallback<MarketUserWiseSalesReportResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestId));
                }
            }

            @Override
            public void onResponse(Response<MarketUserWiseSalesReportResponse> retrofitResponse) {
                stopProgressDialog();
                MarketUserWiseSalesReportResponse body = retrofitResponse.body();
                handleReportResponse(body);
            }
        });
    }
}
