/*
 * Caches segments and sub-segments in the tables segment and sub_segment, linked by segment_id.
 * Each save method empties its table and then inserts the given list, so the table holds exactly
 * the last list saved. getSegments filters by the doctor or chemist flag, and getSubSegments lists
 * one segment's children; both sort by name.
 */
package com.dalveno.generic.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import model.Segment;
import model.SubSegment;

/** The tables of segments and their sub-segments kept on the device. */
public class SegmentDao {

    private final AppDatabase database;

    SegmentDao(AppDatabase database) {
        this.database = database;
        SQLiteDatabase db = database.getWritableDatabase();
        // Ids are not generated here; they come from the saved objects.
        db.execSQL("CREATE TABLE IF NOT EXISTS segment (id INTEGER PRIMARY KEY, name TEXT, for_doctor INTEGER, for_chemist INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS sub_segment (id INTEGER PRIMARY KEY, name TEXT, segment_id INTEGER)");
    }

    /** Replaces the kept segments with these. */
    public void saveSegments(List<Segment> segments) {
        SQLiteDatabase db = database.getWritableDatabase();
        // Clearing first drops segments that are absent from the new list, and an empty list
        // leaves the table empty. The delete and the inserts run as separate statements.
        db.delete("segment", null, null);
        for (Segment segment : segments) {
            ContentValues values = new ContentValues();
            values.put("id", segment.getId());
            values.put("name", segment.getName());
            // A null flag is stored as 0, so it reads back as false.
            values.put("for_doctor", Boolean.TRUE.equals(segment.getForDoctor()) ? 1 : 0);
            values.put("for_chemist", Boolean.TRUE.equals(segment.getForChemist()) ? 1 : 0);
            // A repeated id in the list breaks the primary key; insert then returns -1 for that
            // row and the loop carries on.
            db.insert("segment", null, values);
        }
    }

    /** Replaces the kept sub-segments with these. */
    public void saveSubSegments(List<SubSegment> subSegments) {
        SQLiteDatabase db = database.getWritableDatabase();
        // Uses the same clear-then-insert order as saveSegments, for sub-segments.
        db.delete("sub_segment", null, null);
        for (SubSegment subSegment : subSegments) {
            ContentValues values = new ContentValues();
            values.put("id", subSegment.getId());
            values.put("name", subSegment.getName());
            values.put("segment_id", subSegment.getSegmentId());
            db.insert("sub_segment", null, values);
        }
    }

    /** The segments for doctors, for chemists, or (both false) all of them, by name. */
    public List<Segment> getSegments(boolean forDoctor, boolean forChemist) {
        // forDoctor takes precedence: (true, true) filters on for_doctor only, (false, true)
        // filters on for_chemist, and (false, false) adds no filter.
        String where = forDoctor ? " WHERE for_doctor = ?" : forChemist ? " WHERE for_chemist = ?" : "";
        // The single argument "1" matches the value that saveSegments stores for a set flag.
        String[] args = forDoctor || forChemist ? new String[]{"1"} : null;
        List<Segment> list = new ArrayList<>();
        try (Cursor cursor = database.getReadableDatabase().rawQuery(
                "SELECT id, name, for_doctor, for_chemist FROM segment" + where + " ORDER BY name", args)) {
            while (cursor.moveToNext()) {
                Segment segment = new Segment();
                segment.setId(cursor.getLong(0));
                segment.setName(cursor.getString(1));
                segment.setForDoctor(cursor.getInt(2) == 1);
                segment.setForChemist(cursor.getInt(3) == 1);
                list.add(segment);
            }
        }
        return list;
    }

    public List<SubSegment> getSubSegments(Long segmentId) {
        List<SubSegment> list = new ArrayList<>();
        // A null segmentId is bound as the text "null" and matches no row.
        try (Cursor cursor = database.getReadableDatabase().rawQuery(
                "SELECT id, name, segment_id FROM sub_segment WHERE segment_id = ? ORDER BY name",
                new String[]{String.valueOf(segmentId)})) {
            while (cursor.moveToNext()) {
                SubSegment subSegment = new SubSegment();
                subSegment.setId(cursor.getLong(0));
                subSegment.setName(cursor.getString(1));
                subSegment.setSegmentId(cursor.getLong(2));
                list.add(subSegment);
            }
        }
        return list;
    }
}
