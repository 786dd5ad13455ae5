/*
 * Keeps received notifications in the table notification and lists them. insert adds one row per
 * notification, and getAll returns every row mapped back into a NotificationDTO, latest insert
 * first.
 */
package com.dalveno.generic.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import model.NotificationDTO;

/** The notifications the app received, kept in the table notification, newest first. */
public class NotificationDao {

    private final AppDatabase database;

    NotificationDao(AppDatabase database) {
        this.database = database;
        // Created on construction if missing, so the table exists before insert or getAll runs;
        // existing rows are kept.
        database.getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS notification ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, body TEXT, timestamp TEXT)");
    }

    public long insert(NotificationDTO notification) {
        ContentValues values = new ContentValues();
        values.put("title", notification.getTitle());
        values.put("body", notification.getBody());
        values.put("timestamp", notification.getTimestamp());
        // Returns the new row id, or -1 when the insert fails.
        return database.getWritableDatabase().insert("notification", null, values);
    }

    public List<NotificationDTO> getAll() {
        List<NotificationDTO> list = new ArrayList<>();
        SQLiteDatabase db = database.getReadableDatabase();
        // Descending id puts the latest insert first because ids rise with each insert; the column
        // indexes read below follow this projection's order.
        try (Cursor cursor = db.query("notification", new String[] {"id", "title", "body", "timestamp"},
                null, null, null, null, "id DESC")) {
            while (cursor.moveToNext()) {
                NotificationDTO notification = new NotificationDTO();
                notification.setId(cursor.getLong(0));
                notification.setTitle(cursor.getString(1));
                notification.setBody(cursor.getString(2));
                notification.setTimestamp(cursor.getString(3));
                list.add(notification);
            }
        }
        return list;
    }
}
