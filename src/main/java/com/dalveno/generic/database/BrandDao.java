/*
 * Stores brand ids and names in the brand table and reads them back sorted by name. The
 * constructor creates the table. saveAll and getAll then run straight on the calling thread.
 */
package com.dalveno.generic.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import entity.Brand;

/** The brands kept on the device (table brand), by name, for the filters that pick one. */
public class BrandDao {

    private final AppDatabase database;

    BrandDao(AppDatabase database) {
        this.database = database;
        database.getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS brand (id INTEGER PRIMARY KEY, name TEXT)");
    }

    /** Keeps the brands, over those with the same ids. */
    public void saveAll(List<Brand> items) {
        SQLiteDatabase db = database.getWritableDatabase();
        // Rows go in one by one without a transaction, so a failure part way leaves the earlier
        // brands saved.
        for (Brand item : items) {
            ContentValues values = new ContentValues();
            values.put("id", item.getId());
            values.put("name", item.getName());
            db.insertWithOnConflict("brand", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    public LiveData<List<Brand>> getAll() {
        List<Brand> list = new ArrayList<>();
        try (Cursor cursor = database.getReadableDatabase().rawQuery("SELECT id, name FROM brand ORDER BY name", null)) {
            while (cursor.moveToNext()) {
                Brand item = new Brand();
                item.setId(cursor.getLong(0));
                item.setName(cursor.getString(1));
                list.add(item);
            }
        }
        // The LiveData holds the rows read now and is not tied to the table, so later saves never
        // reach its observers; an empty table gives an empty list.
        return new MutableLiveData<>(list);
    }
}
