/*
 * Keeps the chemist list on the device, each with an optional location. insertAll writes the
 * names, codes and addresses a sync brings, and get reads one chemist back by id. update writes a
 * changed address and location, and count reports how many are stored. insertAll never writes
 * coordinates, so they come only from update.
 */
package com.dalveno.generic.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalveno.generic.dto.ChemistFullSyncDTO;

import java.util.List;

import model.Chemist;

/** The chemists kept on the device: the full list the chemist sync brings, and their locations. */
public class ChemistDao {

    private final AppDatabase database;

    ChemistDao(AppDatabase database) {
        this.database = database;
        database.getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS chemist (id INTEGER PRIMARY KEY, name TEXT, code TEXT, address TEXT, latitude REAL, longitude REAL)");
    }

    public void insertAll(List<ChemistFullSyncDTO> chemists) {
        SQLiteDatabase db = database.getWritableDatabase();
        // The batch commits together: if any row throws, endTransaction runs without
        // setTransactionSuccessful and none of the batch is kept.
        db.beginTransaction();
        try {
            for (ChemistFullSyncDTO chemist : chemists) {
                ContentValues values = new ContentValues();
                values.put("id", chemist.getId());
                values.put("name", chemist.getName());
                values.put("code", chemist.getCode());
                values.put("address", chemist.getAddress());
                // Updating first keeps a stored location, since the values hold no coordinates.
                // Only when no row has the id (update returns 0) is a row inserted, with null
                // coordinates. Example: chemist 7 with a location resyncs and keeps it.
                if (db.update("chemist", values, "id = ?", new String[]{String.valueOf(chemist.getId())}) == 0) {
                    db.insertWithOnConflict("chemist", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public Chemist get(Long id) {
        try (Cursor c = database.getReadableDatabase().rawQuery(
                "SELECT id, name, code, address, latitude, longitude FROM chemist WHERE id = ?", new String[]{String.valueOf(id)})) {
            // An id with no row gives null.
            if (!c.moveToFirst()) return null;
            Chemist chemist = new Chemist();
            chemist.setId(c.getLong(0));
            chemist.setName(c.getString(1));
            chemist.setCode(c.getString(2));
            chemist.setAddress(c.getString(3));
            // isNull keeps a missing coordinate as null rather than 0.0.
            chemist.setLatitude(c.isNull(4) ? null : c.getDouble(4));
            chemist.setLongitude(c.isNull(5) ? null : c.getDouble(5));
            return chemist;
        }
    }

    public void update(Chemist chemist) {
        ContentValues values = new ContentValues();
        values.put("address", chemist.getAddress());
        values.put("latitude", chemist.getLatitude());
        values.put("longitude", chemist.getLongitude());
        // Name and code stay as stored; an id with no row changes nothing.
        database.getWritableDatabase().update("chemist", values, "id = ?", new String[]{String.valueOf(chemist.getId())});
    }

    public int count() {
        try (Cursor c = database.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM chemist", null)) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }
}
