/*
 * Stores distributors as Gson JSON keyed by id in the application database's distributor DAO and
 * reads them back as DistributorDTO objects. CustomerDistributorManager matches markets against
 * the full list returned here.
 */
package database;

import android.content.Context;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.RecordDao;
import com.dalveno.generic.dto.DistributorDTO;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/** The distributors kept on the device: each distributor whose details the app fetched. */
public class DistributorManager {

    private static final Gson GSON = new Gson();
    private final RecordDao dao;

    public DistributorManager(Context context) {
        dao = DalveNoApplication.getInstance().getDatabase().distributorDao();
    }

    public void saveDistributor(DistributorDTO distributor) {
        // A null distributor, or one without an id, is skipped silently.
        if (distributor != null && distributor.getId() != null) dao.put(distributor.getId(), GSON.toJson(distributor));
    }

    public List<DistributorDTO> getDistributorList() {
        List<DistributorDTO> distributors = new ArrayList<>();
        // Every record is parsed on each call, in the order dao.all returns them.
        for (String json : dao.all()) distributors.add(GSON.fromJson(json, DistributorDTO.class));
        return distributors;
    }

    public DistributorDTO getDistributor(Long id) {
        String json = id == null ? null : dao.get(id);
        // A null id, or an id with no record, gives null.
        return json == null ? null : GSON.fromJson(json, DistributorDTO.class);
    }
}
