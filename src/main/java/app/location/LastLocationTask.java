/*
 * Loads the user's recorded locations over the last seven days and returns them to a
 * ResponseListener. request builds its own search criteria, so callers supply nothing. The
 * RetrofitCallback wrapper reports either a response or a failure, and deliverLastLocations
 * validates the body. Unlike the stock tasks, every failure path also sends the listener an
 * ApiResponse carrying an ApiException, so a screen waiting on requestCode gets a result for
 * errors too.
 */
package app.location;

import android.content.Context;

import com.dalveno.generic.dto.LastLocationDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.LocationLastLocationListResponse;
import com.dalveno.generic.response.LocationLastLocationListResponseData;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.Calendar;
import java.util.List;

import exception.MissingDataException;

import app.menu.RetrofitProvider;

import api.LocationService;

import util.DateUtils;
import util.DialogUtils;

public class LastLocationTask extends BaseRetrofitService {
    public static Integer requestCode = LastLocationTask.class.getName().hashCode();

    public LastLocationTask(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
        searchCriteriaDTO.setActive(true);
        // Asks for only these four fields, keeping the payload to ids, times and coordinates.
        searchCriteriaDTO.setResponseFields("Id,LocationTime,Latitude,Longitude");
        // The window runs from seven days before now to now; a request on the 10th at 09:00 sends
        // the 3rd as fromDate and the 10th as toDate, in whatever form DateUtils.toDate
        // produces.
        Calendar from = Calendar.getInstance();
        from.add(Calendar.DATE,-7);
        Calendar to = Calendar.getInstance();
        searchCriteriaDTO.setFromDate(DateUtils.toDate(from));
        searchCriteriaDTO.setToDate(DateUtils.toDate(to));
        LocationService api = retrofit.create(LocationService.class);
        Call<LocationLastLocationListResponse> call = api.getLastLocations(searchCriteriaDTO);
        startProgressDialog();
        // Records the call so the MissingDataException messages below can name the endpoint
        // through apiName.
        setApiName(call);
        call.enqueue(new RetrofitCallback<LocationLastLocationListResponse>(context) {
            @Override
            public void onResponse(Response<LocationLastLocationListResponse> response) {
                stopProgressDialog();
                // The body is passed on even if null; deliverLastLocations then fails and its
                // catch reports the error to both user and listener.
                LocationLastLocationListResponse lastLocationListResponse = response.body();
                deliverLastLocations(lastLocationListResponse);
            }

            @Override
            public void onFailure(Throwable throwable) {
                stopProgressDialog();
                if(retrofitResponseListener!= null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(),requestCode));
                }
            }
        });
    }

    /**
     * The listener receives either the non-null list or, after a dialog with the exception
     * message, an ApiResponse wrapping a new ApiException; data and content are both required.
     */
    private void deliverLastLocations(LocationLastLocationListResponse userLastLocationListResponse) {
        try {
            handleBaseResponse(userLastLocationListResponse);
            LocationLastLocationListResponseData data = userLastLocationListResponse.getData();
            if(data == null) throw new MissingDataException(apiName,"Data");
            List<LastLocationDTO> lastLocationDTOS = data.getContent();
            if(lastLocationDTOS == null) throw new MissingDataException(apiName,"Details");
            if(retrofitResponseListener!= null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(lastLocationDTOS,requestCode));
            }
        } catch (Exception ex) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if(retrofitResponseListener!= null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(),requestCode));
            }
        }
    }
}
