/*
 * Exposes one institute as LiveData, looked up by id through the InstituteRepository built on the
 * application's database. The nested factory exists because the constructor needs the id as well
 * as the Application, so screens must obtain this view model through
 * InstituteDetailsViewModelFactory.
 */
package com.dalveno.generic.ui.institute;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.DalveNoApplication;

import model.InstituteItem;
import repository.InstituteRepository;

/** The institute the details screen shows, as the device keeps it; it follows each change of the store. */
public class InstituteDetailsViewModel extends AndroidViewModel {

    private final LiveData<InstituteItem> institute;

    public InstituteDetailsViewModel(Application application, long instituteId) {
        super(application);
        InstituteRepository repository = InstituteRepository.getInstance(((DalveNoApplication) application).getDatabase());
        // The list LiveData from getAll is only a trigger: on each emission the mapping ignores
        // the list and calls repository.get(instituteId) again, so observers receive whatever get
        // returns at that moment.
        institute = Transformations.map(repository.getAll(), all -> repository.get(instituteId));
    }

    public LiveData<InstituteItem> getInstitute() {
        return institute;
    }

    public static class InstituteDetailsViewModelFactory implements ViewModelProvider.Factory {

        private final Application application;
        private final long instituteId;

        public InstituteDetailsViewModelFactory(Application application, long instituteId) {
            this.application = application;
            this.instituteId = instituteId;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // modelClass is ignored and this view model is always built, so the unchecked cast
            // holds only when the provider asks for InstituteDetailsViewModel.
            return (T) new InstituteDetailsViewModel(application, instituteId);
        }
    }
}
