/*
 * Holds one Chamber for the details screen, so it survives configuration changes. The nested
 * Factory exists because ViewModelProvider's default factory can only call a constructor that
 * takes the Application alone.
 */
package com.dalveno.generic.ui.doctor.chamber;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import entity.Chamber;

/** The chamber the details screen shows. */
public class ChamberDetailsViewModel extends AndroidViewModel {

    private final Chamber chamber;

    public ChamberDetailsViewModel(Application application, Chamber chamber) {
        super(application);
        this.chamber = chamber;
    }

    public Chamber getChamber() {
        return chamber;
    }

    public static class Factory implements ViewModelProvider.Factory {

        private final Application application;
        private final Chamber chamber;

        public Factory(Application application, Chamber chamber) {
            this.application = application;
            this.chamber = chamber;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // The requested class is ignored; this factory always builds a ChamberDetailsViewModel
            // with the chamber it was given, so it only suits that class.
            return (T) new ChamberDetailsViewModel(application, chamber);
        }
    }
}
