/*
 * Holds the target screen's shared state, reached through the activity scope by its tab fragments
 * and filter dialog. The constructor fixes the tab list once from the user's permissions, and the
 * canLoad methods answer from that list. Each tab's rows sit in their own LiveData, which
 * getTargets picks by feature. The set methods fill these lists, and clearData empties them all
 * together.
 */
package target;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.TargetAchievementDTO;
import com.dalveno.generic.dto.UserDTO;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.menu.UserSession;
import enums.FeatureCode;
import helper.PermissionHelper;

/**
 * The target screen's state: the month, the quarter, the tabs the user's features grant (sales,
 * product, miscellaneous) and the rows loaded for each.
 */
public class TargetViewModel extends AndroidViewModel {

    private final MutableLiveData<Calendar> date = new MutableLiveData<>();
    private final MutableLiveData<Boolean> firstFlag = new MutableLiveData<>();
    private final MutableLiveData<Boolean> secondFlag = new MutableLiveData<>();
    private final MutableLiveData<Boolean> thirdFlag = new MutableLiveData<>();
    private final MutableLiveData<Boolean> reloadFlag = new MutableLiveData<>();
    private final MutableLiveData<List<TargetAchievementDTO>> salesTargets = new MutableLiveData<>();
    private final MutableLiveData<List<TargetAchievementDTO>> productTargets = new MutableLiveData<>();
    private final MutableLiveData<List<TargetAchievementDTO>> miscTargets = new MutableLiveData<>();
    private final MutableLiveData<List<ProductDTO>> productList = new MutableLiveData<>();
    /**
     * Filled in the constructor, in FeatureCode declaration order, with each feature that
     * PermissionHelper grants.
     */
    private final List<FeatureCode> tabs = new ArrayList<>();
    private int quarter;

    public TargetViewModel(@NonNull Application application) {
        super(application);
        for (FeatureCode feature : FeatureCode.values()) {
            if (PermissionHelper.hasPermission(application, feature)) tabs.add(feature);
        }
    }

    public List<FeatureCode> getTabs() { return tabs; }

    /**
     * Returns the feature if it is one of the tabs and null otherwise, so each canLoad method
     * returns null when the user lacks that report.
     */
    private FeatureCode tab(FeatureCode feature) {
        return tabs.contains(feature) ? feature : null;
    }

    public FeatureCode canLoadSales() { return tab(FeatureCode.REPORT_OF_SALES_TARGET_ACHIEVEMENT); }
    public FeatureCode canLoadProductTarget() { return tab(FeatureCode.REPORT_OF_PRODUCT_WISE_SALES_TARGET_ACHIEVEMENT); }
    /**
     * The product achievement and product list loads both depend on the product-wise report's
     * permission.
     */
    public FeatureCode canLoadProductAchievement() { return canLoadProductTarget(); }
    public FeatureCode canLoadProductList() { return canLoadProductTarget(); }
    public FeatureCode canLoadMisc() { return tab(FeatureCode.REPORT_OF_MISC_SALES_TARGET_ACHIEVEMENT); }

    /** The ids of the signed-in user's markets. */
    public List<Long> getMarkets() {
        // Returns an empty list when no user is stored or the user has no markets. Null markets
        // and markets without an id are skipped.
        List<Long> ids = new ArrayList<>();
        UserDTO user = UserSession.load(getApplication());
        if (user != null && user.getMarketList() != null) {
            for (MarketDTO market : user.getMarketList()) {
                if (market != null && market.getId() != null) ids.add(market.getId());
            }
        }
        return ids;
    }

    /** The rows of a tab. */
    public LiveData<List<TargetAchievementDTO>> getTargets(FeatureCode feature) {
        // Any feature other than the sales and product-wise reports, null included, gets the misc
        // list.
        if (feature == FeatureCode.REPORT_OF_SALES_TARGET_ACHIEVEMENT) return salesTargets;
        return feature == FeatureCode.REPORT_OF_PRODUCT_WISE_SALES_TARGET_ACHIEVEMENT ? productTargets : miscTargets;
    }

    public void clearData() {
        // These are set to null rather than to empty lists, so TargetTabFragment shows blank tabs
        // instead of its no-data line.
        salesTargets.setValue(null);
        productTargets.setValue(null);
        miscTargets.setValue(null);
        productList.setValue(null);
    }

    @SuppressWarnings("unchecked")
    public void setSalesTargets(List data) { salesTargets.setValue(data); }
    @SuppressWarnings("unchecked")
    public void setProductTargets(List data) { productTargets.setValue(data); }
    @SuppressWarnings("unchecked")
    public void setMiscTargets(List data) { miscTargets.setValue(data); }
    @SuppressWarnings("unchecked")
    public void setProductList(List data) { productList.setValue(data); }
    public LiveData<List<ProductDTO>> getProductList() { return productList; }

    public LiveData<Calendar> getDate() { return date; }
    /**
     * setValue needs the main thread, and FilterDialogFragment calls this from its date picker
     * callback.
     */
    public void setDate(Calendar value) { date.setValue(value); }
    /**
     * The quarter is a plain int, so changing it notifies no observer.
     */
    public int getQuarter() { return quarter; }
    public void setQuarter(int quarter) { this.quarter = quarter; }
    public LiveData<Boolean> getFirstFlag() { return firstFlag; }
    public LiveData<Boolean> getSecondFlag() { return secondFlag; }
    public LiveData<Boolean> getThirdFlag() { return thirdFlag; }
    public LiveData<Boolean> getReloadFlag() { return reloadFlag; }
    public void setReload(boolean reload) { reloadFlag.setValue(reload); }
}
