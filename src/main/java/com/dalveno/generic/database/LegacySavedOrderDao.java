/*
 * Stores order drafts as JSON text in the legacy_saved_order table, with a flag telling primary
 * from secondary. insert returns the new row id, which update and delete use to address that
 * draft. list returns the drafts of one kind.
 */
package com.dalveno.generic.database;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/** The activity order screens' drafts: orders saved on the device to submit later, as JSON, primary and secondary apart. */
public class LegacySavedOrderDao {

    private final AppDatabase database;

    LegacySavedOrderDao(AppDatabase database) {
        this.database = database;
        database.getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS legacy_saved_order (id INTEGER PRIMARY KEY AUTOINCREMENT, is_primary INTEGER, json TEXT)");
    }

    public long insert(boolean primary, String json) {
        ContentValues values = new ContentValues();
        // SQLite has no boolean type, so the flag is stored as 1 or 0, and list queries with the
        // same mapping.
        values.put("is_primary", primary ? 1 : 0);
        values.put("json", json);
        // SQLiteDatabase.insert returns the new row id, or -1 if the row could not be written.
        return database.getWritableDatabase().insert("legacy_saved_order", null, values);
    }

    public int update(long id, String json) {
        ContentValues values = new ContentValues();
        values.put("json", json);
        // Only the JSON changes; the returned count is 0 when no draft has that id.
        return database.getWritableDatabase().update("legacy_saved_order", values, "id = ?", new String[]{String.valueOf(id)});
    }

    public void delete(long id) {
        database.getWritableDatabase().delete("legacy_saved_order", "id = ?", new String[]{String.valueOf(id)});
    }

    /** Each saved order of the kind: its id and JSON. */
    public List<Object[]> list(boolean primary) {
        List<Object[]> rows = new ArrayList<>();
        // Oldest first by id; each row is a Long id and its JSON string.
        try (Cursor c = database.getReadableDatabase().rawQuery("SELECT id, json FROM legacy_saved_order WHERE is_primary = ? ORDER BY id", new String[]{primary ? "1" : "0"})) {
            while (c.moveToNext()) rows.add(new Object[]{c.getLong(0), c.getString(1)});
        }
        return rows;
    }
}
