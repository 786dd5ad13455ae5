/*
 * Holds the new-site form's state and, as soon as it is created, asks the server for the active
 * site types, owner types and product lines. The three calls run independently through fetch: site
 * and owner types are mapped to app models and published as LiveData, while product lines stay as
 * server DTOs in a plain field. The typed texts are exposed as MutableLiveData that the screen
 * writes into, the picks have setters, and the photo and coordinates are plain fields.
 */
package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.OwnerTypeDTO;
import com.dalveno.generic.dto.ProductLineDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.SiteTypeDTO;
import com.dalveno.generic.response.BaseResponse;
import com.dalveno.generic.response.PageResponseData;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;

import java.util.List;
import java.util.function.Consumer;

import app.invoice.api.SiteApi;
import app.menu.FeatureFlagReader;
import app.menu.RetrofitProvider;
import enums.FeatureFlag;
import mapper.OwnerTypeMapper;
import mapper.SiteTypeMapper;
import model.FilterOption;
import model.Market;
import model.OwnerType;
import model.ImageItem;
import model.SiteType;
import retrofit2.Call;
import retrofit2.Response;

/**
 * The new-site form: what the user typed and picked, the photo and the device location, and the
 * site types, owner types and product lines the server offers, fetched when the form opens.
 */
public class SiteAddViewModel extends AndroidViewModel {

    /**
     * Typed texts: null until the user types, and written straight through the getters below.
     */
    private final MutableLiveData<String> name = new MutableLiveData<>();
    private final MutableLiveData<String> code = new MutableLiveData<>();
    private final MutableLiveData<String> address = new MutableLiveData<>();
    private final MutableLiveData<String> mobile = new MutableLiveData<>();
    private final MutableLiveData<String> ownerName = new MutableLiveData<>();
    private final MutableLiveData<String> ownerMobile = new MutableLiveData<>();
    private final MutableLiveData<String> ownerEmail = new MutableLiveData<>();
    /**
     * The user's picks, null until one is chosen from the lists below.
     */
    private final MutableLiveData<SiteType> siteType = new MutableLiveData<>();
    private final MutableLiveData<OwnerType> ownerType = new MutableLiveData<>();
    private final MutableLiveData<Market> market = new MutableLiveData<>();
    /**
     * Each is filled by one constructor call; it stays null until its reply arrives, and remains
     * null if the call fails or the reply carries no records.
     */
    private final MutableLiveData<List<SiteType>> siteTypes = new MutableLiveData<>();
    private final MutableLiveData<List<OwnerType>> ownerTypes = new MutableLiveData<>();
    private final MutableLiveData<List<FilterOption>> selectedProductLines = new MutableLiveData<>();
    /**
     * Not LiveData: a screen reading it before the reply gets null and is not told when it
     * arrives.
     */
    private List<ProductLineDTO> productLineList;
    private ImageItem image;
    private Double latitude;
    private Double longitude;

    public SiteAddViewModel(@NonNull Application application) {
        super(application);
        SiteApi api = RetrofitProvider.getRetrofit(application).create(SiteApi.class);
        // One criteria object, limited to active entries, is shared by all three requests.
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        // enqueue returns at once; each reply fills only its own target, so the lists may be
        // filled in any order.
        fetch(api.getSiteTypes(criteria), list -> siteTypes.setValue(SiteTypeMapper.toSiteTypes(list)));
        fetch(api.getOwnerTypes(criteria), list -> ownerTypes.setValue(OwnerTypeMapper.toOwnerTypes(list)));
        fetch(api.getProductLines(criteria), list -> productLineList = list);
    }

    /** Hands the page's records over when the reply carries them; a failed call leaves the list unset. */
    private <T> void fetch(Call<BaseResponse<PageResponseData<T>>> call, Consumer<List<T>> onList) {
        call.enqueue(new RetrofitCallback<BaseResponse<PageResponseData<T>>>(getApplication()) {
            @Override
            public void onResponse(Response<BaseResponse<PageResponseData<T>>> response) {
                // Body, page data and content are checked in turn; if any is null, onList is never
                // called. Example: a reply with data but null content leaves siteTypes as it was.
                BaseResponse<PageResponseData<T>> body = response.body();
                if (body != null && body.getData() != null && body.getData().getContent() != null) {
                    onList.accept(body.getData().getContent());
                }
            }

            @Override
            public void onFailure(Throwable t) {
            }
        });
    }

    /**
     * Returned as MutableLiveData, so the form writes text straight into it rather than through a
     * setter.
     */
    public MutableLiveData<String> getName() { return name; }
    public MutableLiveData<String> getCode() { return code; }
    public MutableLiveData<String> getAddress() { return address; }
    public MutableLiveData<String> getMobile() { return mobile; }
    public MutableLiveData<String> getOwnerName() { return ownerName; }
    public MutableLiveData<String> getOwnerMobile() { return ownerMobile; }
    public MutableLiveData<String> getOwnerEmail() { return ownerEmail; }
    public LiveData<SiteType> getSiteType() { return siteType; }
    public void setSiteType(SiteType value) { siteType.setValue(value); }
    public LiveData<OwnerType> getOwnerType() { return ownerType; }
    public void setOwnerType(OwnerType value) { ownerType.setValue(value); }
    public LiveData<Market> getMarket() { return market; }
    public void setMarket(Market value) { market.setValue(value); }
    public LiveData<List<SiteType>> getSiteTypes() { return siteTypes; }
    public LiveData<List<OwnerType>> getOwnerTypes() { return ownerTypes; }
    /**
     * Null until the product-line reply comes; the user's choice is kept apart as FilterOption
     * items.
     */
    public List<ProductLineDTO> getProductLineList() { return productLineList; }
    public LiveData<List<FilterOption>> getSelectedProductLines() { return selectedProductLines; }
    public void setSelectedProductLines(List<FilterOption> value) { selectedProductLines.setValue(value); }
    public ImageItem getImage() { return image; }
    public void setImage(ImageItem value) { image = value; }
    public Double getLatitude() { return latitude; }
    public void setLatitude(Double value) { latitude = value; }
    public Double getLongitude() { return longitude; }
    public void setLongitude(Double value) { longitude = value; }

    /**
     * The flag is read on every call, so the form sees its current value.
     */
    public Boolean isCodeRequired() {
        return FeatureFlagReader.isEnabled(getApplication(), FeatureFlag.SITE_CODE_REQUIRED);
    }
}
