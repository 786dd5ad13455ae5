/*
 * Keeps prescription drafts in the table saved_prescription: user code, creation time, title, two
 * image paths and a draft flag. save inserts a new row and writes its id back to the item, or
 * replaces the row when the item already has an id. getAll rebuilds every item newest first, and
 * delete removes one. The creation time is kept as epoch milliseconds and the flag as 1 or 0.
 */
package com.dalveno.generic.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import entities.SavedPrescription;

/** The prescription drafts kept on the device (table saved_prescription), newest first. */
public class SavedPrescriptionDao {

    private final AppDatabase database;

    SavedPrescriptionDao(AppDatabase database) {
        this.database = database;
        database.getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS saved_prescription ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, user_code TEXT, created INTEGER, title TEXT, "
                + "image_path TEXT, fallback_image_path TEXT, draft INTEGER)");
    }

    /** Keeps the draft, over the saved one with the same id if it has one; returns its id. */
    public long save(SavedPrescription item) {
        ContentValues values = new ContentValues();
        values.put("user_code", item.getUserCode());
        // Stored as epoch milliseconds, or NULL when no date is set.
        values.put("created", item.getCreatedDate() == null ? null : item.getCreatedDate().getTimeInMillis());
        values.put("title", item.getTitle());
        values.put("image_path", item.getImagePath());
        values.put("fallback_image_path", item.getFallbackImagePath());
        // SQLite has no boolean type, so the flag is stored as 1 or 0, and getAll reads it as true
        // only for 1.
        values.put("draft", item.isDraft() ? 1 : 0);
        SQLiteDatabase db = database.getWritableDatabase();
        if (item.getId() != null) {
            values.put("id", item.getId());
            // Replacement writes every column again, so a field left null on the item becomes NULL
            // in the row.
            return db.insertWithOnConflict("saved_prescription", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
        // Sets the new id on the item so that a second save replaces this row; a failed insert
        // gives -1.
        long id = db.insert("saved_prescription", null, values);
        item.setId(id);
        return id;
    }

    public void delete(long id) {
        database.getWritableDatabase().delete("saved_prescription", "id = ?", new String[]{String.valueOf(id)});
    }

    public List<SavedPrescription> getAll() {
        List<SavedPrescription> list = new ArrayList<>();
        try (Cursor cursor = database.getReadableDatabase().rawQuery("SELECT id, user_code, created, title, image_path, "
                + "fallback_image_path, draft FROM saved_prescription ORDER BY id DESC", null)) {
            while (cursor.moveToNext()) {
                SavedPrescription item = new SavedPrescription();
                item.setId(cursor.getLong(0));
                item.setUserCode(cursor.getString(1));
                // Leaves the date null for a NULL column; otherwise builds a Calendar in the
                // default time zone at the stored instant.
                if (!cursor.isNull(2)) {
                    Calendar created = Calendar.getInstance();
                    created.setTimeInMillis(cursor.getLong(2));
                    item.setCreatedDate(created);
                }
                item.setTitle(cursor.getString(3));
                item.setImagePath(cursor.getString(4));
                item.setFallbackImagePath(cursor.getString(5));
                item.setDraft(cursor.getInt(6) == 1);
                list.add(item);
            }
        }
        return list;
    }
}
