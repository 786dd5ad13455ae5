package repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.database.AppDatabase;

import entity.DoctorHolder;

/** The doctors kept on the device (table doctor: id, name, code). */
public class DoctorDetailRepository {

    private static DoctorDetailRepository instance;
    private final AppDatabase database;

    private DoctorDetailRepository(AppDatabase database) {
        this.database = database;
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
}
