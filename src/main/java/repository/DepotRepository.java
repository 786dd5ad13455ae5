/*
 * Parses every depot JSON string the DAO returns with Gson and returns the list, in DAO order, in
 * a new live value that is not updated later.
 */
package repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.database.AppDatabase;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import entity.Depot;

/** The depots kept on the device. */
public class DepotRepository {

    private final AppDatabase database;

    private DepotRepository(AppDatabase database) {
        this.database = database;
    }

    public static DepotRepository getInstance(AppDatabase database) {
        return new DepotRepository(database);
    }

    public LiveData<List<Depot>> getDepots() {
        List<Depot> depots = new ArrayList<>();
        // A string that doesn't parse makes Gson throw, which ends the whole read.
        for (String json : database.depotDao().all()) depots.add(new Gson().fromJson(json, Depot.class));
        return new MutableLiveData<>(depots);
    }
}
