/*
 * Fetches the stock list of the depots for one market from the microservice backend and hands it
 * to a ResponseListener. loadByMarket builds the call, opens a progress dialog and registers a
 * callback. That callback closes the dialog, then either reports a failure or passes the reply to
 * deliverDepotStockList for checking. Every outcome reaches the listener as an ApiResponse tagged
 * with listenerId, holding either the list or an ApiException.
 */
package app.depot;

import android.content.Context;

import com.dalveno.generic.dto.dms.DepotStockListByMarketDto;
import com.dalveno.generic.response.DepotStockListByMarketResponse;
import com.dalveno.generic.response.DepotStockListByMarketResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import retrofit2.Response;
import retrofit2.Call;

import java.util.List;

import exception.MissingDataException;

import app.menu.RetrofitProvider;

import api.DepotStockApi;

import util.DialogUtils;

public class DepotStockListByMarketService extends BaseRetrofitService {
    /**
     * Derived from the class name, so every instance shares it; each ApiResponse carries it so a
     * listener shared by several services can tell which one replied.
     */
    public static Integer listenerId = DepotStockListByMarketService.class.getName().hashCode();

    public DepotStockListByMarketService(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Checks the reply in order: the base microservice check, then data, then its content. Any
     * exception, including a MissingDataException labelled "Data" or "Details", lands in the
     * catch. An empty list is still delivered as a result.
     */
    private void deliverDepotStockList(DepotStockListByMarketResponse response) {
        try {
            super.handleBaseMicroServiceResponse(response);
            DepotStockListByMarketResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(apiName, "Data");
            }
            List<DepotStockListByMarketDto> list = data.getContent();
            if (list == null) {
                throw new MissingDataException(apiName, "Details");
            }
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(list, listenerId));
            }
        } catch (Exception e) {
            // The dialog shows the caught message, but the listener receives a new ApiException
            // rather than the caught one.
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), listenerId));
            }
        }
    }

    public void loadByMarket(Long marketId) {
        // A null id returns at once: no request, no progress dialog, and the listener is never
        // called.
        if (marketId == null) {
            return;
        }

        // Built on the microservice Retrofit, which pairs with the microservice response check
        // used in deliverDepotStockList.
        Call<DepotStockListByMarketResponse> call =
                RetrofitProvider.getMicroServiceRetrofit(context)
                        .create(DepotStockApi.class)
                        .getDepotStockListByMarket(marketId);
        startProgressDialog();
        setApiName(call);
        call.enqueue(
                new RetrofitCallback<DepotStockListByMarketResponse>(context) {
                    @Override
                    public void onFailure(Throwable t) {
                        stopProgressDialog();
                        if (retrofitResponseListener != null) {
                            retrofitResponseListener.onApiResponse(
                                    new ApiResponse(new ApiException(), listenerId));
                        }
                    }

                    @Override
                    public void onResponse(Response<DepotStockListByMarketResponse> response) {
                        stopProgressDialog();
                        deliverDepotStockList(response.body());
                    }
                });
    }
}
