/*
 * Builds a search for active products limited to the stored markets, posts it, and delivers the
 * product list to the listener tagged TYPE. Each outcome reaches the listener: a transport failure
 * gives it an ApiException with no dialog in this class, while a reply that fails the base check
 * or lacks its data or list shows an error dialog and then also gives it an ApiException. The
 * markets are read when request runs, so setMarkets has to come first.
 */
package product;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProductListResponse;
import com.dalveno.generic.response.ProductListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.List;

import api.ProductApi;
import app.menu.RetrofitProvider;
import exception.MissingDataException;
import retrofit2.Call;
import retrofit2.Response;
import util.DialogUtils;

/** Loads the active products of the given markets and hands the list (or an ApiException) to the listener under TYPE. */
public class ProductListLoader extends BaseRetrofitService {

    public static final Integer TYPE = ProductListLoader.class.getName().hashCode();
    /**
     * Null until setMarkets runs; passed unchanged into the search criteria.
     */
    private List<Long> markets;

    public ProductListLoader(Context context, ResponseListener listener) {
        super(context, listener);
    }

    public void setMarkets(List<Long> markets) {
        this.markets = markets;
    }

    /**
     * One exit for results and errors alike; the listener tells them apart by whether the data is
     * an ApiException.
     */
    private void reply(Object data) {
        if (retrofitResponseListener != null) retrofitResponseListener.onApiResponse(new ApiResponse(data, TYPE));
    }

    private void handleResponse(ProductListResponse body) {
        try {
            handleBaseResponse(body);
            ProductListResponseData data = body.getData();
            // The two checks name different parts, Data and List, so the message shows which level
            // of the reply was missing.
            if (data == null) throw new MissingDataException(apiName, "Data");
            if (data.getContent() == null) throw new MissingDataException(apiName, "List");
            reply(data.getContent());
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            // Sent after the dialog so the caller stops waiting; it carries no detail, since the
            // message went to the dialog.
            reply(new ApiException());
        }
    }

    @Override
    public void request() {
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        criteria.setMarketIdList(markets);
        Call<ProductListResponse> call = RetrofitProvider.getRetrofit(context).create(ProductApi.class).getProductList(criteria);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<ProductListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // Unlike a bad reply, a transport failure shows no dialog in this method; only the
                // ApiException tells the caller.
                stopProgressDialog();
                reply(new ApiException());
            }

            @Override
            public void onResponse(Response<ProductListResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }
        });
    }
}
