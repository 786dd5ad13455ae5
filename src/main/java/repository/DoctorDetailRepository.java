/*
 * Keeps doctors in a doctor table it creates on demand in the app's SQLite database, and keeps
 * their chambers through the doctor chamber DAO. saveDoctor writes the doctor row, replaces that
 * doctor's chambers and pushes them to any live list getChambers already handed out for the
 * doctor. The other reads return one-off live values. One instance serves each database object,
 * and the cached chamber lists live only as long as that instance.
 */
package repository;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.database.AppDatabase;

import entity.DoctorHolder;
import com.dalveno.generic.dto.DoctorDTO;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import doctor.DoctorChamberDao;
import entity.Chamber;
import mapper.ChamberMapper;
import relation.DoctorWithChambers;

/**
 * Doctors' details kept on the device: the doctors themselves (table doctor: id, name, code) and
 * their chambers, which readers see change through live data.
 */
public class DoctorDetailRepository {

    private static DoctorDetailRepository instance;
    private final AppDatabase database;

    private DoctorDetailRepository(AppDatabase database) {
        this.database = database;
        // The dao field is declared further down but, being final, must be assigned here.
        dao = database.doctorChamberDao();
    }

    public static synchronized DoctorDetailRepository getInstance(AppDatabase database) {
        // A different database object replaces the instance, which also drops every cached chamber
        // list.
        if (instance == null || instance.database != database) instance = new DoctorDetailRepository(database);
        return instance;
    }

    /** The device's record of the doctor, or null when it holds none. */
    public LiveData<DoctorHolder> getDoctorById(Long id) {
        MutableLiveData<DoctorHolder> result = new MutableLiveData<>();
        // A null id gives a live value that was never set, while a missing doctor gives one set to
        // null.
        if (id == null) return result;
        SQLiteDatabase db = doctorTable();
        try (Cursor cursor = db.rawQuery("SELECT id, name, code FROM doctor WHERE id = ?", new String[]{String.valueOf(id)})) {
            if (cursor.moveToFirst()) {
                DoctorHolder holder = new DoctorHolder();
                holder.setId(cursor.getLong(0));
                holder.setName(cursor.getString(1));
                holder.setCode(cursor.getString(2));
                result.setValue(holder);
            } else {
                result.setValue(null);
            }
        }
        return result;
    }

    private SQLiteDatabase doctorTable() {
        SQLiteDatabase db = database.getWritableDatabase();
        // Runs before every use so that reads and writes work even on a device where the table was
        // never made.
        db.execSQL("CREATE TABLE IF NOT EXISTS doctor (id INTEGER PRIMARY KEY, name TEXT, code TEXT)");
        return db;
    }

    /**
     * The doctors kept on the device with their chambers, filtered by each criterion that is not
     * null: the doctor's id, only those with (true) or without (false) a chamber, a part of the
     * name, the code, a chamber's id and a chamber's type.
     */
    public LiveData<List<DoctorWithChambers>> getList(Long doctorId, Boolean withChambers, String name, String code, Long chamberId, Long soltaZoId) {
        // The always-true 1 = 1 lets every filter below start with AND. Each value goes in as a ?
        // argument in the same order, so args must stay in step with the placeholders.
        StringBuilder sql = new StringBuilder("SELECT id, name, code FROM doctor d WHERE 1 = 1");
        List<String> args = new ArrayList<>();
        if (doctorId != null) { sql.append(" AND id = ?"); args.add(String.valueOf(doctorId)); }
        // Adds no argument: true keeps doctors with at least one chamber, false keeps those with
        // none.
        if (withChambers != null) sql.append(withChambers ? " AND" : " AND NOT").append(" EXISTS (SELECT 1 FROM doctor_chamber c WHERE c.doctor_id = d.id)");
        // Matches the text anywhere in the name, so "ra" becomes %ra%.
        if (name != null) { sql.append(" AND name LIKE ?"); args.add("%" + name + "%"); }
        if (code != null) { sql.append(" AND code = ?"); args.add(code); }
        if (chamberId != null) { sql.append(" AND EXISTS (SELECT 1 FROM doctor_chamber c WHERE c.doctor_id = d.id AND c.id = ?)"); args.add(String.valueOf(chamberId)); }
        // Each chamber filter has its own EXISTS, so with both set, one chamber can match the id
        // and a different chamber can match solta_zo_id.
        if (soltaZoId != null) { sql.append(" AND EXISTS (SELECT 1 FROM doctor_chamber c WHERE c.doctor_id = d.id AND c.solta_zo_id = ?)"); args.add(String.valueOf(soltaZoId)); }
        List<DoctorWithChambers> entries = new ArrayList<>();
        try (Cursor c = doctorTable().rawQuery(sql.append(" ORDER BY name").toString(), args.toArray(new String[0]))) {
            while (c.moveToNext()) {
                DoctorHolder holder = new DoctorHolder();
                holder.setId(c.getLong(0));
                holder.setName(c.getString(1));
                holder.setCode(c.getString(2));
                // Each doctor row costs one more DAO read for its chambers.
                entries.add(new DoctorWithChambers(holder, dao.getByDoctor(holder.getId())));
            }
        }
        return new MutableLiveData<>(entries);
    }

    private final DoctorChamberDao dao;

    /**
     * Live chamber lists by doctor id, created by getChambers and refreshed by saveDoctor. Entries
     * are never removed.
     */
    private final Map<Long, MutableLiveData<List<Chamber>>> chambers = new HashMap<>();

    /** Keeps the doctor's chambers as the server sent them. */
    public void saveDoctor(DoctorDTO doctor) {
        if (doctor == null || doctor.getId() == null) return;
        ContentValues row = new ContentValues();
        row.put("id", doctor.getId());
        row.put("name", doctor.getName());
        row.put("code", doctor.getCode());
        // CONFLICT_REPLACE overwrites a row with the same id, so a resent doctor updates its name
        // and code instead of failing.
        doctorTable().insertWithOnConflict("doctor", null, row, SQLiteDatabase.CONFLICT_REPLACE);
        // A null chamber list is stored as no chambers, which clears the doctor's old chambers.
        dao.replace(doctor.getId(), doctor.getChamberList() != null ? ChamberMapper.toChambers(doctor.getChamberList()) : List.of());
        MutableLiveData<List<Chamber>> live = chambers.get(doctor.getId());
        // Only lists a caller has already obtained are refreshed; no entry is created here.
        if (live != null) live.setValue(dao.getByDoctor(doctor.getId()));
    }

    public LiveData<List<Chamber>> getChambers(long doctorId) {
        // The first call for a doctor reads the chambers once; later calls return the same live
        // object.
        return chambers.computeIfAbsent(doctorId, id -> new MutableLiveData<>(dao.getByDoctor(id)));
    }
}
