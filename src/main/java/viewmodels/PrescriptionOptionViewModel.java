package viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.dalveno.generic.DalveNoApplication;

import java.util.Calendar;
import java.util.List;

import app.entity.LogEntry;
import app.repository.LogRepository;
import enums.LogCategory;
import util.DateUtils;

/** The prescription capture screen's state: how many gallery photos there were before the camera opened. */
public class PrescriptionOptionViewModel extends AndroidViewModel {

    private int imageCount;

    public PrescriptionOptionViewModel(@NonNull Application application) {
        super(application);
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    /** The photos that were in the gallery before the camera opened; those after it are new. */
    public int getSavedImageCount() {
        return imageCount;
    }

    /** A log line of the category, to be kept with saveLogs. */
    public LogEntry log(LogCategory category, String message) {
        LogEntry entry = new LogEntry();
        entry.setTag(category.name());
        entry.setMessage(message);
        entry.setLogTime(DateUtils.formatDateTime(Calendar.getInstance()));
        return entry;
    }

    public void saveLogs(List<LogEntry> entries) {
        LogRepository repository = LogRepository.getInstance(((DalveNoApplication) getApplication()).getDatabase());
        for (LogEntry entry : entries) repository.insert(entry);
    }
}
