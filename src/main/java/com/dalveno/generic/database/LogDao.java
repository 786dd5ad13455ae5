/*
 * Stores log lines in the table log_entry and reads them back in pages. The constructor creates
 * the table if needed, so the other methods can assume it exists. insert adds one row, getLogs
 * pages through rows in id order, and delete removes rows by id, which lets a caller read a page,
 * handle it and then delete exactly those ids.
 */
package com.dalveno.generic.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import app.entity.LogEntry;

/** The table of log lines kept on the device. */
public class LogDao {

    private final AppDatabase database;

    LogDao(AppDatabase database) {
        this.database = database;
        // Runs on each construction; IF NOT EXISTS makes later runs do nothing, so existing rows
        // are kept.
        database.getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS log_entry ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, tag TEXT, message TEXT, log_time TEXT)");
    }

    public long insert(LogEntry entry) {
        ContentValues values = new ContentValues();
        values.put("tag", entry.getTag());
        values.put("message", entry.getMessage());
        values.put("log_time", entry.getLogTime());
        // Returns the new row id, or -1 if the insert fails.
        return database.getWritableDatabase().insert("log_entry", null, values);
    }

    /** At most limit entries, oldest first, skipping the first offset. */
    public List<LogEntry> getLogs(int limit, int offset) {
        List<LogEntry> list = new ArrayList<>();
        // Ids grow with each insert, so ordering by id is insertion order; with limit 50 and
        // offset 100 this returns rows 101 to 150.
        try (Cursor cursor = database.getReadableDatabase().rawQuery(
                "SELECT id, tag, message, log_time FROM log_entry ORDER BY id LIMIT ? OFFSET ?",
                new String[]{String.valueOf(limit), String.valueOf(offset)})) {
            while (cursor.moveToNext()) {
                LogEntry entry = new LogEntry();
                entry.setId(cursor.getLong(0));
                entry.setTag(cursor.getString(1));
                entry.setMessage(cursor.getString(2));
                entry.setLogTime(cursor.getString(3));
                list.add(entry);
            }
        }
        return list;
    }

    public void delete(List<Long> ids) {
        SQLiteDatabase db = database.getWritableDatabase();
        // Runs one DELETE per id; an empty list deletes nothing, and an id with no row is simply
        // passed over.
        for (Long id : ids) {
            db.delete("log_entry", "id = ?", new String[]{String.valueOf(id)});
        }
    }
}
