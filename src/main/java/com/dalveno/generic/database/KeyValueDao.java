/*
 * Stores string settings under unique keys in the key_value table, which the constructor creates;
 * put and get run at once on the calling thread.
 */
package com.dalveno.generic.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/** Settings the app keeps on the device, one value per key. */
public class KeyValueDao {

    private final AppDatabase database;

    KeyValueDao(AppDatabase database) {
        this.database = database;
        database.getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS key_value (key TEXT PRIMARY KEY, value TEXT)");
    }

    public void put(String key, String value) {
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("value", value);
        // CONFLICT_REPLACE makes a second put of the same key overwrite the first value.
        database.getWritableDatabase().insertWithOnConflict("key_value", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public String get(String key) {
        try (Cursor c = database.getReadableDatabase().rawQuery("SELECT value FROM key_value WHERE key = ?", new String[]{key})) {
            // An unknown key gives null, as does a key stored with a null value, so the two cannot
            // be told apart here.
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }
}
