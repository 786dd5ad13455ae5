/*
 * Stores JSON strings by numeric id in one table whose name is given at construction, so each
 * instance serves one kind of record. put writes or replaces the row for an id, get reads one row
 * back, and all returns every row by id.
 */
package com.dalveno.generic.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/** Records the app keeps on the device as JSON by id, one table a kind (customers, distributors). */
public class RecordDao {

    private final AppDatabase database;
    /**
     * Goes straight into the SQL text of every statement, unlike ids, which are bound as
     * arguments.
     */
    private final String table;

    RecordDao(AppDatabase database, String table) {
        this.database = database;
        this.table = table;
        database.getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER PRIMARY KEY, json TEXT)");
    }

    public void put(long id, String json) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("json", json);
        // CONFLICT_REPLACE turns a second put for the same id into an overwrite: putting id 5
        // twice leaves one row holding the later JSON.
        database.getWritableDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public String get(long id) {
        try (Cursor c = database.getReadableDatabase().rawQuery("SELECT json FROM " + table + " WHERE id = ?", new String[]{String.valueOf(id)})) {
            // Returns null when no row has this id.
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    public List<String> all() {
        List<String> rows = new ArrayList<>();
        try (Cursor c = database.getReadableDatabase().rawQuery("SELECT json FROM " + table + " ORDER BY id", null)) {
            while (c.moveToNext()) rows.add(c.getString(0));
        }
        return rows;
    }
}
