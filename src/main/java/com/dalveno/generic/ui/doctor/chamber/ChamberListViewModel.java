/*
 * Exposes one doctor's chambers as LiveData from DoctorDetailRepository over the application's
 * database. The query is made once, in the constructor, so observers share the same result across
 * configuration changes. The Factory passes the doctor id in, which a default factory cannot do.
 */
package com.dalveno.generic.ui.doctor.chamber;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.DalveNoApplication;

import java.util.List;

import entity.Chamber;
import repository.DoctorDetailRepository;

/** A doctor's chambers as the device keeps them. */
public class ChamberListViewModel extends AndroidViewModel {

    private final Long doctorId;
    private final LiveData<List<Chamber>> chambers;

    public ChamberListViewModel(Application application, Long doctorId) {
        super(application);
        this.doctorId = doctorId;
        // The application must be the DalveNoApplication, or this cast throws. A null id is
        // replaced by -1 for the query, while getDoctorId still returns the null.
        chambers = DoctorDetailRepository.getInstance(((DalveNoApplication) application).getDatabase()).getChambers(doctorId != null ? doctorId : -1L);
    }

    public Long getDoctorId() {
        return doctorId;
    }

    public LiveData<List<Chamber>> getChambers() {
        return chambers;
    }

    public static class Factory implements ViewModelProvider.Factory {

        private final Application application;
        private final Long doctorId;

        public Factory(Application application, Long doctorId) {
            this.application = application;
            this.doctorId = doctorId;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Like the details factory, this ignores modelClass and always returns a
            // ChamberListViewModel.
            return (T) new ChamberListViewModel(application, doctorId);
        }
    }
}
