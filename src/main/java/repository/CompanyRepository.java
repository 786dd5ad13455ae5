/*
 * Reads the companies straight from the app's SQLite database with raw SQL rather than through a
 * DAO, sorted by name, and returns them in a new live value.
 */
package repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.database.AppDatabase;

import java.util.ArrayList;
import java.util.List;

import entity.Company;

/** The companies kept on the device (table company: id, name). */
public class CompanyRepository {

    private final AppDatabase database;

    private CompanyRepository(AppDatabase database) {
        this.database = database;
    }

    public static CompanyRepository getInstance(AppDatabase database) {
        return new CompanyRepository(database);
    }

    public LiveData<List<Company>> getAll() {
        SQLiteDatabase db = database.getWritableDatabase();
        // Creates the table on first use so the query below doesn't fail on a device where it was
        // never made; an empty table gives an empty list.
        db.execSQL("CREATE TABLE IF NOT EXISTS company (id INTEGER PRIMARY KEY, name TEXT)");
        List<Company> companies = new ArrayList<>();
        try (Cursor c = db.rawQuery("SELECT id, name FROM company ORDER BY name", null)) {
            while (c.moveToNext()) companies.add(new Company(c.getLong(0), c.getString(1)));
        }
        return new MutableLiveData<>(companies);
    }
}
