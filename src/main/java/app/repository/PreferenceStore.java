/*
 * Writes key/value settings through the database's key-value DAO. Despite its name, getInstance
 * builds a new object on every call.
 */
package app.repository;

import com.dalveno.generic.database.AppDatabase;

import app.model.KeyValue;

/** The device's settings, kept in the local store. */
public class PreferenceStore {

    private final AppDatabase database;

    private PreferenceStore(AppDatabase database) {
        this.database = database;
    }

    public static PreferenceStore getInstance(AppDatabase database) {
        return new PreferenceStore(database);
    }

    public void save(KeyValue keyValue) {
        // The key and value are passed separately, so the KeyValue object itself is not stored.
        database.keyValueDao().put(keyValue.getKey(), keyValue.getValue());
    }
}
