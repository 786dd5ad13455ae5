/*
 * Reads saved orders through the legacy DAO of the app-wide database, where each row carries an id
 * and the order as JSON. The list is parsed afresh on every call, the summary totals that list,
 * and delete removes one row by id.
 */
package h3;

import android.content.Context;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.LegacySavedOrderDao;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import y2.SavedOrderSummary;
import y2.SavedOrderEntry;

/** The orders saved on the device, for the order menus and the saved orders screen: list, summary, delete. */
public class SavedOrderRepository {

    private static final Gson GSON = new Gson();
    private final LegacySavedOrderDao dao;

    public SavedOrderRepository(Context context) {
        dao = DalveNoApplication.getInstance().getDatabase().legacySavedOrderDao();
    }

    public List<SavedOrderEntry> getSavedOrderList(boolean primary) {
        List<SavedOrderEntry> orders = new ArrayList<>();
        // Each row is read as [id, JSON]. The row's id is set on the parsed order after parsing,
        // overriding any id the JSON held.
        for (Object[] row : dao.list(primary)) {
            SavedOrderEntry order = GSON.fromJson((String) row[1], SavedOrderEntry.class);
            order.setId((Long) row[0]);
            orders.add(order);
        }
        return orders;
    }

    public SavedOrderSummary getSavedOrderSummary(boolean primary) {
        List<SavedOrderEntry> orders = getSavedOrderList(primary);
        double amount = 0;
        // A missing net payable counts as zero; e.g. orders of 100, none and 50 give a count of 3
        // and an amount of 150.
        for (SavedOrderEntry order : orders) amount += order.getNetPayable() == null ? 0 : order.getNetPayable();
        return new SavedOrderSummary(orders.size(), amount);
    }

    public void deleteSavedOrder(Long id) {
        // A null id is ignored instead of being passed to the DAO.
        if (id != null) dao.delete(id);
    }
}
