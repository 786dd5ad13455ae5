package com.dalveno.generic.database;

import android.content.ContentValues;

import data.NotificationDTO;

/** The table of push messages kept on the device. */
public class NotificationDao {

    private final AppDatabase database;

    NotificationDao(AppDatabase database) {
        this.database = database;
        database.getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS notification ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, body TEXT, timestamp TEXT)");
    }

    public long insert(NotificationDTO notification) {
        ContentValues values = new ContentValues();
        values.put("title", notification.getTitle());
        values.put("body", notification.getBody());
        values.put("timestamp", notification.getTimestamp());
        return database.getWritableDatabase().insert("notification", null, values);
    }
}
