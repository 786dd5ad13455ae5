/*
 * Wraps the chemist DAO for bulk insert, single read and update, and derives an outlet's price
 * group from the order entry DAO. Reads run on the calling thread and are returned in a new live
 * value, so later table changes don't reach it.
 */
package repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.ChemistFullSyncDTO;

import java.util.List;

import model.Chemist;

/** The chemists kept on the device. */
public class ChemistDetailRepository {

    private final AppDatabase database;

    private ChemistDetailRepository(AppDatabase database) {
        this.database = database;
    }

    public static ChemistDetailRepository getInstance(AppDatabase database) {
        return new ChemistDetailRepository(database);
    }

    public void insertChemists(List<ChemistFullSyncDTO> chemists) {
        database.chemistDao().insertAll(chemists);
    }

    public LiveData<Chemist> getOrder(Long chemistId) {
        return new MutableLiveData<>(database.chemistDao().get(chemistId));
    }

    public void updateOrder(Chemist chemist) {
        database.chemistDao().update(chemist);
    }

    /** The price group of the outlet an order is entered for. */
    public LiveData<entity.PriceGroup> getById(Long outletId) {
        entity.CustomerDto outlet = database.orderEntryDao().getOutlet(outletId);
        entity.PriceGroup detail = null;
        // With no stored outlet the live value holds null rather than an empty price group;
        // otherwise only the group and the group id are copied.
        if (outlet != null) {
            detail = new entity.PriceGroup();
            detail.setGroup(outlet.getGroup());
            detail.setGroupId(outlet.getGroupId());
        }
        return new MutableLiveData<>(detail);
    }
}
