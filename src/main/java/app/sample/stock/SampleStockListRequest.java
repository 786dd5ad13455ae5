/*
 * Loads the current user's active sample stock page by page, optionally filtered by product type,
 * and delivers either the raw list or a CustomPaginatedListResponse. request maps productType to a
 * sample, gift or PPM flag by comparing its name with localized strings. It then sends search
 * criteria with the inherited page number and page size. handleListResponse marks allDataFetched
 * once the last page arrives, calls requestNextPage, and picks the payload form according to
 * paginated. setPaginated, setProductType and setRequestFrom only take effect if they are called
 * before request.
 */
package app.sample.stock;

import android.content.Context;

import com.dalveno.generic.dto.SampleStockDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CustomPaginatedListResponse;
import com.dalveno.generic.response.SampleStockListResponse;
import com.dalveno.generic.response.SampleStockListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import api.SampleStockApi;
import util.DialogUtils;
import util.StringUtils;
import app.menu.RetrofitProvider;
import app.menu.UserSession;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import java.util.List;

import exception.MissingDataException;
import model.ProductType;

public class SampleStockListRequest extends BaseRetrofitService {

    public static Integer requestTag = SampleStockListRequest.class.getName().hashCode();
    private ProductType productType;

    /**
     * When true the list is wrapped together with allDataFetched and requestFrom; when false the
     * listener gets the bare List.
     */
    boolean paginated;
    private String requestFrom;
    /**
     * Only ever set to true in the code shown, so once the last page has been seen this instance
     * keeps reporting all data fetched.
     */
    boolean allDataFetched;

    public SampleStockListRequest(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    /**
     * Handle sample stock list response
     *
     * @param response Sample Stock list response
     */
    private void handleListResponse(SampleStockListResponse response) {
        try {
            handleBaseResponse(response);
            SampleStockListResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(apiName, "Data");
            }
            Integer currentPageNumber = data.getPageNumber();
            Integer totalPages = data.getTotalPages();
            // Page numbers are zero-based here: with totalPages 3, the flag flips when pageNumber
            // is 2. With totalPages 0 the target is -1, so the flag never flips.
            if (currentPageNumber != null && totalPages != null && currentPageNumber == totalPages - 1 && !allDataFetched) {
                allDataFetched = true;
            }
            // This null check comes after the flag update, so a last page with a null list still
            // sets allDataFetched before the error is reported.
            List<SampleStockDTO> list = data.getContent();
            if (list == null) {
                throw new MissingDataException(apiName, "Details");
            }
            // Called with the same data before the listener is notified, so it runs even when no
            // listener is registered.
            requestNextPage(data);
            // Loading Complete
            if (retrofitResponseListener != null) {
                if (paginated) {
                    CustomPaginatedListResponse<SampleStockDTO> paginatedResponse = new CustomPaginatedListResponse<>();
                    paginatedResponse.setList(list);
                    paginatedResponse.setAllDataFetched(allDataFetched);
                    // requestFrom is copied only when it is non-empty; otherwise the wrapper keeps
                    // its own default.
                    if (StringUtils.isNotEmpty(requestFrom)) {
                        paginatedResponse.setRequestFrom(requestFrom);
                    }
                    retrofitResponseListener.onApiResponse(new ApiResponse(paginatedResponse, requestTag));
                } else {
                    retrofitResponseListener.onApiResponse(new ApiResponse(list, requestTag));
                }
            }
        } catch (Exception ex) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(
                        new ApiResponse(
                                new ApiException(),
                                requestTag
                        )
                );
            }
        }
    }

    /**
     * @param name name
     * @return true if the product type's name equals the given name, false otherwise
     */
    private boolean matchesType(String name) {
        // Returns false when no type is set or the type's name is empty; otherwise it does an
        // exact, case-sensitive equals against the given name.
        boolean matches = false;
        if (productType != null && StringUtils.isNotEmpty(productType.getName())) {
            matches = productType.getName().equals(name);
        }
        return matches;
    }

    /**
     * Set paginated
     *
     * @param paginated paginated
     */
    public void setPaginated(boolean paginated) {
        this.paginated = paginated;
    }

    /**
     * Set product type
     *
     * @param type product type
     */
    public void setProductType(ProductType type) {
        this.productType = type;
    }

    /**
     * Set request from
     *
     * @param requestFrom requestFrom
     */
    public void setRequestFrom(String requestFrom) {
        this.requestFrom = requestFrom;
    }


    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        SearchCriteriaDTO dto = new SearchCriteriaDTO();
        dto.setActive(true);
        dto.setPageNumber(pageNumber);
        dto.setRecordsPerPage(recordPerPage);
        dto.setUserId(UserSession.getUserId(context));
        // Checked in the order sample, gift, PPM, and at most one flag is set. A type whose name
        // matches none of them sends no flag, the same as having no type at all.
        if (productType != null) {
            // The names are compared with resource strings, so a ProductType name must equal the
            // string resolved for the current locale to match.
            if (matchesType(context.getResources().getString(R.string.sample))) {
                dto.setSample(true);
            } else if (matchesType(context.getResources().getString(R.string.gift))) {
                dto.setGift(true);
            } else if (matchesType(context.getResources().getString(R.string.ppm))) {
                dto.setPPM(true);
            }
        }
        dto.setResponseFields("Id,Product(Id,Name,Code,Sample,Gift,PPM),Quantity");
        Call<SampleStockListResponse> call = retrofit.create(SampleStockApi.class).getSampleStockList(dto);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<SampleStockListResponse>(context) {
            @Override
            public void onResponse(Response<SampleStockListResponse> response) {
                stopProgressDialog();
                SampleStockListResponse stockList = response.body();
                handleListResponse(stockList);
            }

            @Override
            public void onFailure(Throwable t) {
                // A transport failure shows no dialog and only sends the listener an ApiException
                // under requestTag.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestTag));
                }
            }
        });
    }
}
