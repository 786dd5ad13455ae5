/*
 * Stores institutes in a SQLite table keyed by id, created if missing when the DAO is built.
 * Inserts overwrite by id, and both reads go through one query helper that turns cursor rows into
 * InstituteItem objects.
 */
package institute;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import model.InstituteItem;

/** The device's table of institutes. */
public class InstituteDao {

    private final SQLiteOpenHelper helper;

    public InstituteDao(SQLiteOpenHelper helper) {
        this.helper = helper;
        // Runs on every construction; IF NOT EXISTS makes repeats harmless, but a table that
        // already exists keeps its old columns.
        helper.getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS institute (id INTEGER PRIMARY KEY, name TEXT, address TEXT, image TEXT, latitude REAL, longitude REAL)");
    }

    public void insert(InstituteItem item) {
        ContentValues values = new ContentValues();
        values.put("id", item.getId());
        values.put("name", item.getName());
        values.put("address", item.getAddress());
        values.put("image", item.getImage());
        values.put("latitude", item.getLatitude());
        values.put("longitude", item.getLongitude());
        // CONFLICT_REPLACE makes an insert with an id already stored overwrite that row instead of
        // failing.
        helper.getWritableDatabase().insertWithOnConflict("institute", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public List<InstituteItem> getAll() {
        return query("SELECT id, name, address, image, latitude, longitude FROM institute ORDER BY name", new String[0]);
    }

    public InstituteItem get(long id) {
        List<InstituteItem> found = query("SELECT id, name, address, image, latitude, longitude FROM institute WHERE id = ?", new String[]{String.valueOf(id)});
        // Returns null when no row has the id; since id is the primary key, at most one row
        // matches.
        return found.isEmpty() ? null : found.get(0);
    }

    private List<InstituteItem> query(String sql, String[] args) {
        List<InstituteItem> items = new ArrayList<>();
        try (Cursor cursor = helper.getReadableDatabase().rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                // The column indexes must match the order of both SELECTs. A missing latitude or
                // longitude stays null instead of becoming 0.0, and the cursor is closed by the
                // try block.
                items.add(new InstituteItem(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                        cursor.isNull(4) ? null : cursor.getDouble(4), cursor.isNull(5) ? null : cursor.getDouble(5)));
            }
        }
        return items;
    }
}
