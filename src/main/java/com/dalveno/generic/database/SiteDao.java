/*
 * Caches sites in the table site, one row per site id. save writes or replaces a site's row, and
 * get reads it back, rebuilding the nullable fields and a combined location string.
 */
package com.dalveno.generic.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import model.Site;

/** The sites kept on the device, as the site screens last loaded them. */
public class SiteDao {

    private final AppDatabase database;

    SiteDao(AppDatabase database) {
        this.database = database;
        database.getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS site (id INTEGER PRIMARY KEY, name TEXT, code TEXT, address TEXT, image TEXT, latitude REAL, longitude REAL, approved INTEGER)");
    }

    public void save(Site site) {
        ContentValues values = new ContentValues();
        values.put("id", site.getId());
        values.put("name", site.getName());
        values.put("code", site.getCode());
        values.put("address", site.getAddress());
        values.put("image", site.getImage());
        values.put("latitude", site.getLatitude());
        values.put("longitude", site.getLongitude());
        // Approval has three states: null is stored as NULL, true as 1 and false as 0.
        values.put("approved", site.getApproved() == null ? null : site.getApproved() ? 1 : 0);
        // CONFLICT_REPLACE makes a second save of the same id overwrite the first.
        database.getWritableDatabase().insertWithOnConflict("site", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public Site get(Long id) {
        try (Cursor c = database.getReadableDatabase().rawQuery(
                "SELECT id, name, code, address, image, latitude, longitude, approved FROM site WHERE id = ?", new String[]{String.valueOf(id)})) {
            // Returns null when no site has this id.
            if (!c.moveToFirst()) return null;
            Site site = new Site();
            site.setId(c.getLong(0));
            site.setName(c.getString(1));
            site.setCode(c.getString(2));
            site.setAddress(c.getString(3));
            site.setImage(c.getString(4));
            site.setLatitude(c.isNull(5) ? null : c.getDouble(5));
            site.setLongitude(c.isNull(6) ? null : c.getDouble(6));
            site.setApproved(c.isNull(7) ? null : c.getInt(7) == 1);
            // The location is set only when both coordinates are present: latitude 23.8 and
            // longitude 90.4 give "23.8,90.4".
            if (!c.isNull(5) && !c.isNull(6)) site.setLocation(c.getDouble(5) + "," + c.getDouble(6));
            return site;
        }
    }
}
