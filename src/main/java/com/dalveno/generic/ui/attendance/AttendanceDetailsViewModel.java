/*
 * Keeps one attendance record for the details screen in an AndroidViewModel, so it lasts across
 * configuration changes. The nested Factory is how the record gets in, because the default
 * provider can only call a no-argument or application-only constructor.
 */
package com.dalveno.generic.ui.attendance;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.UserAttendanceDTO;

/** The attendance details screen's state: the record shown. */
public class AttendanceDetailsViewModel extends AndroidViewModel {

    /**
     * Fixed at construction; showing a different record needs a new view model.
     */
    private final UserAttendanceDTO attendance;

    public AttendanceDetailsViewModel(Application application, UserAttendanceDTO attendance) {
        super(application);
        this.attendance = attendance;
    }

    public UserAttendanceDTO getAttendance() { return attendance; }

    /** Makes the view model for a record. */
    public static class Factory implements ViewModelProvider.Factory {
        private final Application application;
        private final UserAttendanceDTO attendance;

        public Factory(Application application, UserAttendanceDTO attendance) {
            this.application = application;
            this.attendance = attendance;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Returns this view model whatever modelClass asks for. ViewModelProvider keeps an
            // existing instance per owner and key, so a second Factory with another record does
            // not replace it.
            return (T) new AttendanceDetailsViewModel(application, attendance);
        }
    }
}
