/*
 * Requests the market user-wise sales total for a request DTO and passes it to a ResponseListener.
 * fetchTotal shows a progress dialog, records the API name and registers a callback that stops the
 * dialog on either outcome. Success bodies go through handleTotalResponse, which delivers
 * response.getData() itself rather than a content list. Failures, base-response errors and a null
 * data block each produce one ApiResponse holding an ApiException, tagged with requestId.
 */
package sales.report;

import android.content.Context;

import com.dalveno.generic.dto.salesReport.MarketUserWiseSalesReportRequestDto;
import com.dalveno.generic.response.MarketUserWiseSalesReportTotalResponse;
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

public class MarketUserWiseSalesTotalFetcher extends BaseRetrofitService {

    /**
     * Based on this class's name, so a listener that receives both report and total results can
     * route them by id.
     */
    public static Integer requestId = MarketUserWiseSalesTotalFetcher.class.getName().hashCode();

    public MarketUserWiseSalesTotalFetcher(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    private void handleTotalResponse(MarketUserWiseSalesReportTotalResponse response) {
        try {
            handleBaseMicroServiceResponse(response);
            if (response.getData() == null) {
                throw new MissingDataException(apiName, "Data");
            }
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(response.getData(), requestId));
            }
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestId));
            }
        }
    }

    public void fetchTotal(MarketUserWiseSalesReportRequestDto requestDto) {
        Call<MarketUserWiseSalesReportTotalResponse> call = RetrofitProvider.getRetrofit(context)
                .create(MarketSalesReportService.class)
                .getUserWiseSalesTotal(requestDto);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<MarketUserWiseSalesReportTotalResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestId));
                }
            }

            @Override
            public void onResponse(Response<MarketUserWiseSalesReportTotalResponse> retrofitResponse) {
                stopProgressDialog();
                MarketUserWiseSalesReportTotalResponse body = retrofitResponse.body();
                handleTotalResponse(body);
            }
        });
    }
}
