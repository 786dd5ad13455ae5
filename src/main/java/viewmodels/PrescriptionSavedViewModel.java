/*
 * Exposes the saved prescription drafts as a LiveData list, fetched once from the repository of
 * the app's database, and writes log lines prefixed with a category name.
 */
package viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.dalveno.generic.DalveNoApplication;

import java.util.List;

import entities.SavedPrescription;
import enums.LogCategory;
import logging.Logger;
import repository.PrescriptionRepository;

/** The saved prescription drafts, as the device keeps them. */
public class PrescriptionSavedViewModel extends AndroidViewModel {

    private final LiveData<List<SavedPrescription>> savedPrescriptions;

    public PrescriptionSavedViewModel(@NonNull Application application) {
        super(application);
        // The cast requires the Application to be a DalveNoApplication, else a ClassCastException.
        // Fetched once, so every observer shares this list for the model's life.
        savedPrescriptions = PrescriptionRepository.getInstance(((DalveNoApplication) application).getDatabase()).getAll();
    }

    public LiveData<List<SavedPrescription>> getSavedPrescriptions() {
        return savedPrescriptions;
    }

    public void log(LogCategory category, String message) {
        Logger.log("%s: %s", category.name(), message);
    }
}
