/*
 * Holds the competitor product form's state as LiveData for binding and the picker dialogs.
 * Construction sends a CompetitorListRequest, and its response fills options. The screen then
 * passes the picked competitor's brand DTOs to setOptions, which turns them into Brand entities.
 * Brand picks arrive as FilterOption lists, and setSelectedBrands derives selectedBrand from them.
 */
package competitor.product;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.CompetitorBrandDTO;
import com.dalveno.generic.dto.CompetitorDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;

import java.util.ArrayList;
import java.util.List;

import competitor.CompetitorListRequest;
import entity.Brand;
import model.FilterOption;

/**
 * The competitor product form: name, trade price, the competitor picked from the server's
 * competitors (loaded when the form opens) and the brand picked from that competitor's brands.
 */
public class CompetitorProductManageViewModel extends AndroidViewModel implements ResponseListener {

    private final MutableLiveData<String> name = new MutableLiveData<>();
    private final MutableLiveData<String> tradePrice = new MutableLiveData<>();
    /** The competitors the form offers. */
    private final MutableLiveData<List<CompetitorDTO>> options = new MutableLiveData<>();
    /** The brands of the competitor picked. */
    private final MutableLiveData<List<Brand>> brands = new MutableLiveData<>();
    /**
     * Holds the competitor picks exactly as the picker returns them.
     */
    private final MutableLiveData<List<FilterOption>> selectedCompetitors = new MutableLiveData<>();
    private final MutableLiveData<List<FilterOption>> selectedBrands = new MutableLiveData<>();
    /**
     * Set only by setSelectedBrands. It is null when no brand is picked.
     */
    private final MutableLiveData<Brand> selectedBrand = new MutableLiveData<>();
    private String argument;

    public CompetitorProductManageViewModel(@NonNull Application application) {
        super(application);
        // The response comes back through onApiResponse, and options has no value until then.
        new CompetitorListRequest(application, this).request();
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        // The cast is unchecked. Data that is not a List leaves the earlier options in place.
        if (response.getData() instanceof List) options.setValue((List<CompetitorDTO>) response.getData());
    }

    public MutableLiveData<String> getName() {
        return name;
    }

    public MutableLiveData<String> getTradePrice() {
        return tradePrice;
    }

    public LiveData<List<CompetitorDTO>> getOptions() {
        return options;
    }

    /** The brands of the competitor picked, as the server lists them; null when none is picked. */
    public void setOptions(List<CompetitorBrandDTO> competitorBrands) {
        // Null sets brands to null, while an empty DTO list gives an empty Brand list, so the two
        // cases stay distinct.
        if (competitorBrands == null) {
            brands.setValue(null);
            return;
        }
        // Only the id and name go into each Brand, in the order the server sent them.
        List<Brand> list = new ArrayList<>();
        for (CompetitorBrandDTO dto : competitorBrands) {
            Brand brand = new Brand();
            brand.setId(dto.getId());
            brand.setName(dto.getName());
            list.add(brand);
        }
        brands.setValue(list);
    }

    public LiveData<List<Brand>> getBrands() {
        return brands;
    }

    public LiveData<List<FilterOption>> getSelectedCompetitors() {
        return selectedCompetitors;
    }

    public void setSelectedCompetitors(List<FilterOption> selected) {
        selectedCompetitors.setValue(selected);
    }

    public LiveData<List<FilterOption>> getSelectedBrands() {
        return selectedBrands;
    }

    /** The brand picked; the form keeps it as a Brand too, for the device's store. */
    public void setSelectedBrands(List<FilterOption> selected) {
        selectedBrands.setValue(selected);
        Brand brand = null;
        // Only the first option counts. For example, picks [A, B] give a Brand with A's id and
        // name.
        if (selected != null && !selected.isEmpty()) {
            brand = new Brand();
            brand.setId(selected.get(0).getId());
            brand.setName(selected.get(0).getName());
        }
        // This is set even when the value is null, so clearing the pick also clears the derived
        // brand.
        selectedBrand.setValue(brand);
    }

    public LiveData<Brand> getSelectedBrand() {
        return selectedBrand;
    }

    public boolean canLoadBrands() {
        // Always returns true: brands may be loaded in any state of the form.
        return true;
    }

    public void setArgument(String argument) {
        this.argument = argument;
    }
}
