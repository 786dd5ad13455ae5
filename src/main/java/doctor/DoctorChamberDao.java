/*
 * Keeps each doctor's chambers in a SQLite table on the device. The constructor makes sure the
 * table exists. replace swaps a doctor's whole set of rows. The two readers share one query
 * method, which turns cursor rows back into Chamber objects. The chamber id is the primary key, so
 * a given id is held by one row, under one doctor, at a time.
 */
package doctor;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import entity.Chamber;

/** The device's table of doctors' chambers. */
public class DoctorChamberDao {

    private final SQLiteOpenHelper helper;

    public DoctorChamberDao(SQLiteOpenHelper helper) {
        this.helper = helper;
        // The table is created here if it is absent, so the DAO needs no other setup before its
        // first call.
        helper.getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS doctor_chamber (id INTEGER PRIMARY KEY, doctor_id INTEGER, name TEXT, address TEXT,"
                + " phone TEXT, practice_day_count INTEGER, remarks TEXT, solta_zo_id INTEGER, solta_zo_name TEXT, image TEXT, latitude REAL, longitude REAL)");
    }

    /** The doctor's chambers become the given ones. */
    public void replace(long doctorId, List<Chamber> chambers) {
        // Every row of this doctor is removed first, so chambers missing from the new list
        // disappear, and an empty list leaves the doctor with none. The list must not be null, or
        // the loop throws after the delete has run.
        helper.getWritableDatabase().delete("doctor_chamber", "doctor_id = ?", new String[]{String.valueOf(doctorId)});
        for (Chamber chamber : chambers) {
            ContentValues values = new ContentValues();
            values.put("id", chamber.getId());
            values.put("doctor_id", doctorId);
            values.put("name", chamber.getName());
            values.put("address", chamber.getAddress());
            values.put("phone", chamber.getPhone());
            values.put("practice_day_count", chamber.getPracticeDayCount());
            values.put("remarks", chamber.getRemarks());
            values.put("solta_zo_id", chamber.getSoltaZoId());
            values.put("solta_zo_name", chamber.getSoltaZoName());
            values.put("image", chamber.getImage());
            values.put("latitude", chamber.getLatitude());
            values.put("longitude", chamber.getLongitude());
            // CONFLICT_REPLACE matters when the id is already stored, for example under another
            // doctor: that row is replaced, and the chamber then belongs to doctorId.
            helper.getWritableDatabase().insertWithOnConflict("doctor_chamber", null, values, android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    public List<Chamber> getByDoctor(long doctorId) {
        // The ORDER BY clause rides inside the where text, which query appends after WHERE.
        return query("doctor_id = ? ORDER BY name", doctorId);
    }

    /** The chamber with this id, or null when the device holds none. */
    public Chamber getById(long id) {
        List<Chamber> chambers = query("id = ?", id);
        // id is the primary key, so the list holds at most one chamber.
        return chambers.isEmpty() ? null : chambers.get(0);
    }

    private List<Chamber> query(String where, long value) {
        List<Chamber> chambers = new ArrayList<>();
        // The where text is pasted into the SQL, while the one value is bound to its single
        // placeholder. doctor_id is not selected, so the returned Chambers carry no doctor id.
        try (Cursor c = helper.getReadableDatabase().rawQuery("SELECT id, name, address, phone, practice_day_count, remarks, solta_zo_id, solta_zo_name,"
                + " image, latitude, longitude FROM doctor_chamber WHERE " + where, new String[]{String.valueOf(value)})) {
            while (c.moveToNext()) {
                Chamber chamber = new Chamber();
                chamber.setId(c.getLong(0));
                chamber.setName(c.getString(1));
                chamber.setAddress(c.getString(2));
                chamber.setPhone(c.getString(3));
                // The isNull checks keep missing numbers null, where getInt or getDouble alone
                // would give 0.
                chamber.setPracticeDayCount(c.isNull(4) ? null : c.getInt(4));
                chamber.setRemarks(c.getString(5));
                chamber.setSoltaZoId(c.isNull(6) ? null : c.getLong(6));
                chamber.setSoltaZoName(c.getString(7));
                chamber.setImage(c.getString(8));
                chamber.setLatitude(c.isNull(9) ? null : c.getDouble(9));
                chamber.setLongitude(c.isNull(10) ? null : c.getDouble(10));
                chambers.add(chamber);
            }
        }
        return chambers;
    }
}
