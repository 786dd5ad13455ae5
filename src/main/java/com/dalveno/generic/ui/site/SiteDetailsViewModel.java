/*
 * Exposes one site from SiteCache as LiveData, looked up once by id when the view model is built.
 * The Factory exists because the constructor needs a site id besides the Application, which the
 * default provider factory cannot supply.
 */
package com.dalveno.generic.ui.site;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.DalveNoApplication;

import app.map.SiteCache;
import model.Site;

/** The site the details screen shows, as the device keeps it. */
public class SiteDetailsViewModel extends AndroidViewModel {

    private final LiveData<Site> site;

    public SiteDetailsViewModel(Application application, Long siteId) {
        super(application);
        // Requires the application to be DalveNoApplication; the site id is fixed for this
        // instance's life.
        site = SiteCache.getInstance(((DalveNoApplication) application).getDatabase()).getSite(siteId);
    }

    public LiveData<Site> getSite() {
        return site;
    }

    public static class Factory implements ViewModelProvider.Factory {

        private final Application application;
        private final Long siteId;

        public Factory(Application application, Long siteId) {
            this.application = application;
            this.siteId = siteId;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // Ignores modelClass and always builds a SiteDetailsViewModel, so this factory suits
            // only requests for this class.
            return (T) new SiteDetailsViewModel(application, siteId);
        }
    }
}
