package utils;

import android.content.Context;

import com.dalveno.generic.DalveNoApplication;

import logging.Logger;

/** The device's own record of the attendance it gave, and the draft of the one being given. */
public class AttendanceLog {

    /** Keeps the attendance being given, as JSON, for AttendanceDraft.load. */
    public static void saveDraft(Context context, String json) {
        context.getSharedPreferences(AttendanceDraft.PREFERENCES, Context.MODE_PRIVATE).edit().putString(AttendanceDraft.KEY_DRAFT, json).apply();
    }

    /** Stores an attendance the server accepted in the local attendance log. */
    public static void record(Context context, long time, String type, String shift, String device) {
        DalveNoApplication.getInstance().getDatabase().attendanceLogDao().insert(time, type, shift, device);
    }

    /** Writes an attendance the server accepted to the app's log. */
    public static void log(long time, String type, String shift, String device) {
        Logger.log("attendance %s at %d, shift %s, device %s", type, time, shift, device);
    }
}
