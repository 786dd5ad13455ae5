/*
 * Stores degree ids and names in the degree table and returns them sorted by name. The constructor
 * creates the table. Both methods run synchronously on the calling thread.
 */
package com.dalveno.generic.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import entity.Degree;

/** The degrees kept on the device (table degree), by name, for the filters that pick one. */
public class DegreeDao {

    private final AppDatabase database;

    DegreeDao(AppDatabase database) {
        this.database = database;
        database.getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS degree (id INTEGER PRIMARY KEY, name TEXT)");
    }

    /** Keeps the degrees, over those with the same ids. */
    public void saveAll(List<Degree> items) {
        SQLiteDatabase db = database.getWritableDatabase();
        // Each degree is written separately with no transaction, so an exception midway keeps the
        // degrees already written.
        for (Degree item : items) {
            ContentValues values = new ContentValues();
            values.put("id", item.getId());
            values.put("name", item.getName());
            db.insertWithOnConflict("degree", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    public LiveData<List<Degree>> getAll() {
        List<Degree> list = new ArrayList<>();
        try (Cursor cursor = database.getReadableDatabase().rawQuery("SELECT id, name FROM degree ORDER BY name", null)) {
            while (cursor.moveToNext()) {
                Degree item = new Degree();
                item.setId(cursor.getLong(0));
                item.setName(cursor.getString(1));
                list.add(item);
            }
        }
        // The returned LiveData is a one-time snapshot: it never updates after later saves, and
        // holds an empty list when no degree is stored.
        return new MutableLiveData<>(list);
    }
}
