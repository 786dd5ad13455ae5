/*
 * Publishes the competitor products stored on the device as LiveData and refreshes them from the
 * server. The constructor sends one CompetitorProductListService request with itself as listener.
 * onApiResponse saves each received product through LocalDatabase and then publishes whatever the
 * store holds at that point.
 */
package competitor.product;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.competitor.CompetitorProductListService;

import com.dalveno.generic.dto.CompetitorProductDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;

import java.util.List;

import database.LocalDatabase;
import entity.CompetitorProduct;
import mapper.CompetitorProductMapper;

/**
 * The competitor products the device keeps. Opening the list shows them and downloads the
 * active ones from the server, page by page, into the device's store.
 */
public class CompetitorProductListViewModel extends AndroidViewModel implements ResponseListener {

    private final MutableLiveData<List<CompetitorProduct>> products = new MutableLiveData<>();
    private final LocalDatabase database;

    public CompetitorProductListViewModel(@NonNull Application application) {
        super(application);
        database = LocalDatabase.getInstance(application);
        // The request is sent once per ViewModel, so a configuration change that keeps the
        // ViewModel does not start a second download.
        new CompetitorProductListService(application, this).request();
    }

    public LiveData<List<CompetitorProduct>> getProducts() {
        // Each call reloads from the store and uses setValue, so it must be made on the main
        // thread.
        products.setValue(database.getCompetitorProducts());
        return products;
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        // A response whose data is not a List, including null data, is ignored, and the list keeps
        // its earlier value.
        if (!(response.getData() instanceof List)) return;
        for (Object item : (List<?>) response.getData()) {
            // Each item is cast to CompetitorProductDTO and mapped to an entity, which makes one
            // store write per item.
            database.saveCompetitorProduct(CompetitorProductMapper.toEntity((CompetitorProductDTO) item));
        }
        products.setValue(database.getCompetitorProducts());
    }
}
