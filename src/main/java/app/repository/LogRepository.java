/*
 * Wraps LogDao to insert, page through and delete stored log entries, and shares one instance per
 * process. getInstance is synchronized and rebuilds the instance whenever it is handed a different
 * AppDatabase.
 */
package app.repository;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.database.LogDao;

import java.util.List;

import app.entity.LogEntry;

/** The log lines kept on the device. */
public class LogRepository {

    private static LogRepository instance;
    private final AppDatabase database;
    private final LogDao dao;

    private LogRepository(AppDatabase database) {
        this.database = database;
        dao = database.logDao();
    }

    public static synchronized LogRepository getInstance(AppDatabase database) {
        // The database check compares references, so passing a new AppDatabase object replaces the
        // shared instance. Callers still holding the old repository keep using the old DAO.
        if (instance == null || instance.database != database) instance = new LogRepository(database);
        return instance;
    }

    public void insert(LogEntry entry) {
        dao.insert(entry);
    }

    /** At most limit entries after the first offset. */
    public List<LogEntry> getLogs(int limit, int offset) {
        // limit and offset are passed straight to the DAO; no bounds are checked here.
        return dao.getLogs(limit, offset);
    }

    public void delete(List<Long> ids) {
        dao.delete(ids);
    }
}
