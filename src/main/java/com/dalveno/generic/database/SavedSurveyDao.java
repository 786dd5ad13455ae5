/*
 * Keeps survey drafts in the table saved_survey, each tagged with the kind of respondent it is for
 * and that respondent's id. insert adds one draft, and getAll returns only the drafts of one kind,
 * newest first.
 */
package com.dalveno.generic.database;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import entity.SavedSurvey;

/** The survey drafts kept on the device. */
public class SavedSurveyDao {

    private final AppDatabase database;

    SavedSurveyDao(AppDatabase database) {
        this.database = database;
        database.getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS saved_survey (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, survey_json TEXT,"
                + " survey_for INTEGER, chemist_id INTEGER, site_id INTEGER, doctor_id INTEGER, employee_id INTEGER, saved_at TEXT)");
    }

    public long insert(SavedSurvey survey) {
        ContentValues values = new ContentValues();
        values.put("name", survey.getName());
        values.put("survey_json", survey.getSurveyJson());
        values.put("survey_for", survey.getSurveyFor());
        values.put("chemist_id", survey.getChemistId());
        values.put("site_id", survey.getSiteId());
        values.put("doctor_id", survey.getDoctorId());
        values.put("employee_id", survey.getEmployeeId());
        values.put("saved_at", survey.getSavedAt());
        // Returns the new row id, or -1 if the insert fails; every column is written as the survey
        // holds it.
        return database.getWritableDatabase().insert("saved_survey", null, values);
    }

    /** The drafts for one kind of respondent (1 chemist, 2 site, 3 doctor, 4 employee), newest first. */
    public List<SavedSurvey> getAll(int surveyFor) {
        List<SavedSurvey> list = new ArrayList<>();
        // With surveyFor 3 only doctor drafts come back; a kind with no drafts gives an empty
        // list.
        try (Cursor c = database.getReadableDatabase().rawQuery(
                "SELECT id, name, survey_json, survey_for, chemist_id, site_id, doctor_id, employee_id, saved_at FROM saved_survey"
                        + " WHERE survey_for = ? ORDER BY id DESC", new String[]{String.valueOf(surveyFor)})) {
            while (c.moveToNext()) {
                // The constructor arguments follow the SELECT column order; the four respondent
                // ids go through id() so that unset ones stay null.
                list.add(new SavedSurvey(c.getLong(0), c.getString(1), c.getString(2), c.getInt(3), id(c, 4), id(c, 5), id(c, 6), id(c, 7), c.getString(8)));
            }
        }
        return list;
    }

    /**
     * Reads a nullable id column: NULL comes back as null instead of a number.
     */
    private static Long id(Cursor c, int column) {
        return c.isNull(column) ? null : c.getLong(column);
    }
}
