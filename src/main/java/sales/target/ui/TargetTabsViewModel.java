/*
 * Builds the list of target tabs the current user may see, each pairing a title string with the
 * object used as its page. The constructor first loads three permission flags and then adds one
 * tab for each flag that is granted. This runs once per view-model instance, so permission changes
 * only show up in a new instance.
 */
package sales.target.ui;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;

import app.menu.PermissionChecker;

import enums.Permission;

import model.TargetTab;

public class TargetTabsViewModel extends AndroidViewModel {
    /**
     * Set by loadPermissions and read only by addTabs.
     */
    private boolean canViewMarketProductAchievement;
    private boolean canViewMarketProductRemaining;
    private boolean canViewQuarterRemaining;

    /**
     * Never null after construction; it may be empty.
     */
    private List<TargetTab> tabs;

    public TargetTabsViewModel(Application application) {
        super(application);
        // Must run before addTabs, which reads the flags this sets; reversing the order would
        // build the list with every flag still false.
        loadPermissions(application.getApplicationContext());
        addTabs(application.getApplicationContext());
    }

    public List<TargetTab> getTabs() {
        return tabs;
    }

    /**
     * Tabs are always added in this fixed order, so pager positions follow it. With no permissions
     * granted the list is empty, and with all three granted it holds three entries.
     */
    private void addTabs(Context context) {
        tabs = new ArrayList<>();
        if (canViewMarketProductAchievement) {
            TargetTab tab =
                    new TargetTab(context.getResources().getString(R.string.month), new MonthTargetFragment());
            tabs.add(tab);
        }
        if (canViewMarketProductRemaining) {
            TargetTab tab = new TargetTab(context.getResources().getString(R.string.month),
                    new MarketProductSalesTargetFragment());
            tabs.add(tab);
        }
        if (canViewQuarterRemaining) {
            TargetTab tab = new TargetTab(context.getResources().getString(R.string.target_and_achievement_quarter),
                    new QuarterTargetFragment());
            tabs.add(tab);
        }
    }

    private void loadPermissions(Context context) {
        canViewMarketProductAchievement = PermissionChecker.hasPermission(context,
                Permission.VIEW_MARKET_AND_PRODUCT_SALES_TARGET_ACHIEVEMENT);
        canViewMarketProductRemaining = PermissionChecker.hasPermission(context,
                Permission.MARKET_PRODUCT_TARGET_ACHIEVEMENT_WITH_REMAINING);
        canViewQuarterRemaining = PermissionChecker.hasPermission(context,
                Permission.MARKET_PRODUCT_TARGET_ACHIEVEMENT_IN_QUARTER_WITH_REMAINING);
    }

}
