package com.dalveno.generic.database;

import android.content.ContentValues;

/** The table of the attendance this device gave: when, IN or OUT, in which shift, from which device. */
public class AttendanceLogDao {

    private final AppDatabase database;

    AttendanceLogDao(AppDatabase database) {
        this.database = database;
        database.getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS attendance_log ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, given_at INTEGER, attendance_type TEXT, shift TEXT, device TEXT)");
    }

    public long insert(long givenAt, String attendanceType, String shift, String device) {
        ContentValues values = new ContentValues();
        values.put("given_at", givenAt);
        values.put("attendance_type", attendanceType);
        values.put("shift", shift);
        values.put("device", device);
        return database.getWritableDatabase().insert("attendance_log", null, values);
    }
}
