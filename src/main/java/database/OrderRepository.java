package database;

import android.content.Context;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.LegacySavedOrderDao;
import com.google.gson.Gson;

import model.DraftOrder;

/** Saves, updates and deletes the orders the user keeps on the device to submit later. */
public class OrderRepository {

    private static final Gson GSON = new Gson();
    private final LegacySavedOrderDao dao;

    public OrderRepository(Context context) {
        dao = DalveNoApplication.getInstance().getDatabase().legacySavedOrderDao();
    }

    /** The new saved order's id, -1 when it could not be saved. */
    public long insert(DraftOrder order) {
        return dao.insert(Boolean.TRUE.equals(order.getPrimaryOrder()), GSON.toJson(order));
    }

    /** How many saved orders were changed: 1, or 0 when there is none with the order's id. */
    public int update(DraftOrder order) {
        return order.getId() == null ? 0 : dao.update(order.getId(), GSON.toJson(order));
    }

    public void delete(Long id) {
        if (id != null) dao.delete(id);
    }
}
