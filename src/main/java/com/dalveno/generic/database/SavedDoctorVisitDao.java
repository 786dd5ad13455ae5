/*
 * Keeps doctor visits in the table saved_doctor_visit, with the visit body held as Gson JSON text.
 * save serializes the DoctorVisitDTO and inserts or replaces the row, getAll parses each row's
 * JSON back into a DoctorVisitDTO, and delete drops a row by id.
 */
package com.dalveno.generic.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalveno.generic.dto.DoctorVisitDTO;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import entity.SavedDoctorVisit;

/** The doctor visits kept on the device (table saved_doctor_visit), newest first. */
public class SavedDoctorVisitDao {

    /**
     * One shared Gson instance both writes and reads the visit column, so the JSON format is the
     * same in both directions.
     */
    private static final Gson GSON = new Gson();
    private final AppDatabase database;

    SavedDoctorVisitDao(AppDatabase database) {
        this.database = database;
        database.getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS saved_doctor_visit ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, date TEXT, visit TEXT)");
    }

    /** Keeps the visit, over the saved one with the same id if it has one; returns its id. */
    public long save(SavedDoctorVisit item) {
        ContentValues values = new ContentValues();
        values.put("name", item.getName());
        values.put("date", item.getDate());
        // The whole visit object becomes one text column, so the table needs no column for each
        // visit field.
        values.put("visit", GSON.toJson(item.getVisit()));
        SQLiteDatabase db = database.getWritableDatabase();
        if (item.getId() != null) {
            values.put("id", item.getId());
            return db.insertWithOnConflict("saved_doctor_visit", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
        // The new id is only returned, not set on the item, so the caller must keep it in order to
        // replace this row later.
        return db.insert("saved_doctor_visit", null, values);
    }

    public void delete(long id) {
        database.getWritableDatabase().delete("saved_doctor_visit", "id = ?", new String[]{String.valueOf(id)});
    }

    public List<SavedDoctorVisit> getAll() {
        List<SavedDoctorVisit> list = new ArrayList<>();
        try (Cursor cursor = database.getReadableDatabase().rawQuery(
                "SELECT id, name, date, visit FROM saved_doctor_visit ORDER BY id DESC", null)) {
            while (cursor.moveToNext()) {
                SavedDoctorVisit item = new SavedDoctorVisit();
                item.setId(cursor.getLong(0));
                item.setName(cursor.getString(1));
                item.setDate(cursor.getString(2));
                // Parses the stored JSON back into the same DTO type that save wrote.
                item.setVisit(GSON.fromJson(cursor.getString(3), DoctorVisitDTO.class));
                list.add(item);
            }
        }
        return list;
    }
}
