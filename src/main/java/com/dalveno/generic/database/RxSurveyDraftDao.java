/*
 * Keeps Rx survey drafts in the table rx_survey_draft. save inserts a new draft or replaces the
 * row of one that already has an id, getAll lists all drafts newest first, and delete removes one
 * by id. The creation time goes in as epoch milliseconds and comes back as a Calendar.
 */
package com.dalveno.generic.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import model.RxSurveySavedItem;

/** The Rx survey drafts kept on the device (table rx_survey_draft), newest first. */
public class RxSurveyDraftDao {

    private final AppDatabase database;

    RxSurveyDraftDao(AppDatabase database) {
        this.database = database;
        database.getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS rx_survey_draft ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, image_path TEXT, created INTEGER)");
    }

    /**
     * With an id the row is replaced whole. Without one, a new row is added and its id is written
     * back to the item, so a later save of the same object replaces that row instead of adding
     * another; a failed insert writes back -1.
     */
    public long save(RxSurveySavedItem item) {
        ContentValues values = new ContentValues();
        values.put("title", item.getTitle());
        values.put("image_path", item.getImagePath());
        // Stored as milliseconds since the epoch, or NULL when the draft has no date.
        values.put("created", item.getCreatedDate() == null ? null : item.getCreatedDate().getTimeInMillis());
        SQLiteDatabase db = database.getWritableDatabase();
        if (item.getId() != null) {
            values.put("id", item.getId());
            return db.insertWithOnConflict("rx_survey_draft", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
        long id = db.insert("rx_survey_draft", null, values);
        item.setId(id);
        return id;
    }

    public void delete(long id) {
        database.getWritableDatabase().delete("rx_survey_draft", "id = ?", new String[]{String.valueOf(id)});
    }

    public List<RxSurveySavedItem> getAll() {
        List<RxSurveySavedItem> list = new ArrayList<>();
        try (Cursor cursor = database.getReadableDatabase().rawQuery(
                "SELECT id, title, image_path, created FROM rx_survey_draft ORDER BY id DESC", null)) {
            while (cursor.moveToNext()) {
                RxSurveySavedItem item = new RxSurveySavedItem();
                item.setId(cursor.getLong(0));
                item.setTitle(cursor.getString(1));
                item.setImagePath(cursor.getString(2));
                // A NULL time leaves the date unset. Otherwise the stored milliseconds are set on
                // a Calendar in the device's default time zone.
                if (!cursor.isNull(3)) {
                    Calendar created = Calendar.getInstance();
                    created.setTimeInMillis(cursor.getLong(3));
                    item.setCreatedDate(created);
                }
                list.add(item);
            }
        }
        return list;
    }
}
