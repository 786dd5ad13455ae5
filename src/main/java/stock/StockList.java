/*
 * Loads a page of active stock records, either for one sales center or overall, and passes them to
 * a ResponseListener. Callers configure the instance through the setters before request. request
 * builds a SearchCriteriaDTO from those values plus the paging fields inherited from
 * BaseRetrofitService and picks the endpoint. The reply is checked in handleResponse, which tracks
 * whether the last page has arrived and calls requestNextPage. It then delivers the list either
 * bare or wrapped with that flag, depending on paginated.
 */
package stock;

import android.content.Context;

import api.StockService;
import app.menu.RetrofitProvider;

import util.DialogUtils;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.StockDTO;
import com.dalveno.generic.response.CustomPaginatedListResponse;
import com.dalveno.generic.response.StockListResponse;
import com.dalveno.generic.response.StockListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import java.util.List;

import exception.MissingDataException;

public class StockList extends BaseRetrofitService {
    public StockList(Context context, ResponseListener listener) {
        super(context, listener);
    }

    public static Integer tag = StockList.class.getName().hashCode();
    /**
     * Set once a reply reports the last page, and sent along with each list in paginated mode.
     */
    boolean allDataFetched = false;
    boolean paginated;
    private Long torbeViaId;
    /**
     * Field projection sent with the search criteria. The default asks for the stock id, the
     * product's id, name and code, and the quantity. setResponseFields replaces the whole string.
     */
    private String responseFields = "Id,Product(Id,Name,Code),Quantity";

    private void handleResponse(StockListResponse response) {
        try {
            handleBaseResponse(response);
            StockListResponseData responseData = response.getData();
            if (responseData == null) {
                throw new MissingDataException(apiName, "Data");
            }
            Integer pageNumber = responseData.getPageNumber();
            Integer totalPages = responseData.getTotalPages();
            // Pages are zero-based here: with totalPages 3, the reply for page 2 matches 3 - 1 and
            // marks all data fetched. The right side is an int, so the Integer pageNumber is
            // unboxed and compared by value, not by reference. If either number is missing, the
            // flag is left as it was.
            if (pageNumber != null && totalPages != null) {
                if (pageNumber == totalPages - 1) {
                    if (!allDataFetched) {
                        allDataFetched = true;
                    }
                }
            }
            List<StockDTO> list = responseData.getContent();
            if (list == null) {
                throw new MissingDataException(apiName, "Details");
            }
            // Runs before the listener is told, and only after the content check, so a reply
            // without content never reaches requestNextPage.
            requestNextPage(responseData);
            if (retrofitResponseListener != null) {
                // Paginated callers get a CustomPaginatedListResponse carrying the page plus
                // allDataFetched; others get the raw List<StockDTO>. The listener must therefore
                // expect the shape that matches setPaginated.
                if (paginated) {

                    CustomPaginatedListResponse<StockDTO> listResponse = new CustomPaginatedListResponse<>();
                    listResponse.setList(list);
                    listResponse.setAllDataFetched(allDataFetched);
                    retrofitResponseListener.onApiResponse(new ApiResponse(listResponse, tag));
                } else {
                    retrofitResponseListener.onApiResponse(new ApiResponse(list, tag));
                }
            }
        } catch (Exception ex) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), tag));
            }
        }
    }

    public void setPaginated(boolean paginated) {
        this.paginated = paginated;
    }

    public void setResponseFields(String responseFields) {
        this.responseFields = responseFields;
    }

    public void setTorbeViaId(Long torbeViaId) {
        this.torbeViaId = torbeViaId;
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
        // Only active records are asked for, paged by the inherited pageNumber and recordPerPage.
        searchCriteriaDTO.setActive(true);
        searchCriteriaDTO.setPageNumber(pageNumber);
        searchCriteriaDTO.setRecordsPerPage(recordPerPage);
        searchCriteriaDTO.setTorbeViaId(torbeViaId);
        searchCriteriaDTO.setShowAll(false);
        searchCriteriaDTO.setResponseFields(responseFields);

        StockService service = retrofit.create(StockService.class);
        Call<StockListResponse> call;
        // A set torbeViaId switches to the per-center endpoint; the same id is also already in
        // the criteria.
        if (torbeViaId != null) {
            call = service.getStockByTorbeVia(searchCriteriaDTO);
        } else {
            call = service.getStockList(searchCriteriaDTO);
        }
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<StockListResponse>(context) {
            @Override
            public void onResponse(Response<StockListResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                // On a transport failure the listener receives an ApiException, and allDataFetched
                // is not touched.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), tag));
                }
            }
        });
    }

}
