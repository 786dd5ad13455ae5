/*
 * Keeps orders in the table saved_order until they are sent, with the chemist, creation date, net
 * payable amount and a payload string. save inserts a new order or replaces the one with the same
 * id, getAll lists them newest first, and delete removes one by id. The date passes through
 * DateUtils both ways, toDate when writing and toCalendar when reading, so the two must agree on
 * the text format.
 */
package com.dalveno.generic.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import data.SavedOrder;
import util.DateUtils;

/** The orders kept on the device before they are sent (table saved_order), newest first. */
public class SavedOrderDao {

    private final AppDatabase database;

    SavedOrderDao(AppDatabase database) {
        this.database = database;
        database.getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS saved_order ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, chemist_id INTEGER, chemist_name TEXT, created_date TEXT, "
                + "net_payable REAL, payload TEXT)");
    }

    /** Keeps the order, over the saved one with the same id if it has one; returns its id. */
    public long save(SavedOrder order) {
        ContentValues values = new ContentValues();
        values.put("chemist_id", order.getChemistId());
        values.put("chemist_name", order.getChemistName());
        // Stored as the text that DateUtils.toDate produces; getAll turns it back with
        // DateUtils.toCalendar.
        values.put("created_date", DateUtils.toDate(order.getCreatedDate()));
        values.put("net_payable", order.getNetPayable());
        values.put("payload", order.getPayload());
        SQLiteDatabase db = database.getWritableDatabase();
        if (order.getId() != null) {
            values.put("id", order.getId());
            return db.insertWithOnConflict("saved_order", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
        // Returns the new row id, or -1 if the insert fails; the id is not written back to the
        // order.
        return db.insert("saved_order", null, values);
    }

    public void delete(long id) {
        database.getWritableDatabase().delete("saved_order", "id = ?", new String[]{String.valueOf(id)});
    }

    public List<SavedOrder> getAll() {
        List<SavedOrder> list = new ArrayList<>();
        try (Cursor cursor = database.getReadableDatabase().rawQuery(
                "SELECT id, chemist_id, chemist_name, created_date, net_payable, payload FROM saved_order ORDER BY id DESC", null)) {
            while (cursor.moveToNext()) {
                SavedOrder order = new SavedOrder();
                order.setId(cursor.getLong(0));
                // Chemist id and net payable keep NULL as null, so a missing value is not turned
                // into a number.
                order.setChemistId(cursor.isNull(1) ? null : cursor.getLong(1));
                order.setChemistName(cursor.getString(2));
                order.setCreatedDate(DateUtils.toCalendar(cursor.getString(3)));
                order.setNetPayable(cursor.isNull(4) ? null : cursor.getDouble(4));
                order.setPayload(cursor.getString(5));
                list.add(order);
            }
        }
        return list;
    }
}
