/*
 * Holds the survey being edited and its product lines in two forms: a map from id to item, kept in
 * insertion order, and an observable list copied from it. setProductMap rebuilds both, while
 * putProduct and removeProductFromMap change only the map, so the shown list catches up only at
 * the next setProductMap or setProducts call.
 */
package quavolor.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.QuavoLorDTO;
import com.dalveno.generic.dto.QuavoLorDetailDTO;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import product.ProductItem;

/** The Rx survey being edited and its product lines, by product id in the order shown. */
public class QuavoLorEditViewModel extends ViewModel {

    private final MutableLiveData<QuavoLorDTO> survey = new MutableLiveData<>();
    private final MutableLiveData<List<ProductItem>> products = new MutableLiveData<>(new ArrayList<>());
    /**
     * A LinkedHashMap keeps products in the order they were added, which is the order the list
     * shows.
     */
    private Map<Long, ProductItem> productMap = new LinkedHashMap<>();
    private List<QuavoLorDetailDTO> detailList;

    public LiveData<QuavoLorDTO> getSurvey() {
        return survey;
    }

    public void setSurvey(QuavoLorDTO value) {
        survey.setValue(value);
    }

    public LiveData<List<ProductItem>> getProducts() {
        return products;
    }

    public void setProducts(List<ProductItem> items) {
        products.setValue(items);
    }

    public Map<Long, ProductItem> getProductMap() {
        return productMap;
    }

    /** The picked products become the lines shown. */
    public void setProductMap(Map<Long, ProductItem> map) {
        // Copies the given map, so the caller's map and this one change independently; null gives
        // an empty map and an empty list.
        productMap = map == null ? new LinkedHashMap<>() : new LinkedHashMap<>(map);
        // A fresh list from the map's values in insertion order; ids 7 then 3 give the lines [item
        // 7, item 3].
        products.setValue(new ArrayList<>(productMap.values()));
    }

    public void putProduct(Long id, ProductItem item) {
        // Changes only the map, so observers of products see nothing; putting an id that is
        // already present replaces its item but keeps its place.
        productMap.put(id, item);
    }

    public void removeProductFromMap(Long id) {
        productMap.remove(id);
    }

    public List<QuavoLorDetailDTO> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<QuavoLorDetailDTO> detailList) {
        this.detailList = detailList;
    }
}
