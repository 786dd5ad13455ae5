package logging;

import android.util.Log;

import com.dalveno.generic.DalveNoApplication;

import java.util.Calendar;

import app.entity.LogEntry;
import app.repository.LogRepository;
import util.DateUtils;

/** The app's log: each line goes to the device log and is kept in the local store for upload. */
public class Logger {

    public static void log(String format, Object... args) {
        String message = args.length == 0 ? format : String.format(format, args);
        Log.d("DalveNo", message);
        DalveNoApplication application = DalveNoApplication.getInstance();
        if (application == null) return;
        LogEntry entry = new LogEntry();
        entry.setTag("DalveNo");
        entry.setMessage(message);
        entry.setLogTime(DateUtils.formatDateTime(Calendar.getInstance()));
        LogRepository.getInstance(application.getDatabase()).insert(entry);
    }
}
