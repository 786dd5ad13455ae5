package repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.database.AppDatabase;

import entity.DoctorHolder;
import com.dalveno.generic.dto.DoctorDTO;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import doctor.DoctorChamberDao;
import entity.Chamber;
import mapper.ChamberMapper;

/**
 * Doctors' details kept on the device: the doctors themselves (table doctor: id, name, code) and
 * their chambers, which readers see change through live data.
 */
public class DoctorDetailRepository {

    private static DoctorDetailRepository instance;
    private final AppDatabase database;

    private DoctorDetailRepository(AppDatabase database) {
        this.database = database;
        dao = database.doctorChamberDao();
    }

    public static synchronized DoctorDetailRepository getInstance(AppDatabase database) {
        if (instance == null || instance.database != database) instance = new DoctorDetailRepository(database);
        return instance;
    }

    /** The device's record of the doctor, or null when it holds none. */
    public LiveData<DoctorHolder> getDoctorById(Long id) {
        MutableLiveData<DoctorHolder> result = new MutableLiveData<>();
        if (id == null) return result;
        SQLiteDatabase db = database.getWritableDatabase();
        db.execSQL("CREATE TABLE IF NOT EXISTS doctor (id INTEGER PRIMARY KEY, name TEXT, code TEXT)");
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

    private final DoctorChamberDao dao;

    private final Map<Long, MutableLiveData<List<Chamber>>> chambers = new HashMap<>();

    /** Keeps the doctor's chambers as the server sent them. */
    public void saveDoctor(DoctorDTO doctor) {
        if (doctor == null || doctor.getId() == null) return;
        dao.replace(doctor.getId(), doctor.getChamberList() != null ? ChamberMapper.toChambers(doctor.getChamberList()) : List.of());
        MutableLiveData<List<Chamber>> live = chambers.get(doctor.getId());
        if (live != null) live.setValue(dao.getByDoctor(doctor.getId()));
    }

    public LiveData<List<Chamber>> getChambers(long doctorId) {
        return chambers.computeIfAbsent(doctorId, id -> new MutableLiveData<>(dao.getByDoctor(id)));
    }
}
