/*
 * Writes sites from server DTOs into the local database and serves them back as LiveData that is
 * read again after each save. Every SiteCache for the same database shares one save counter. save
 * bumps that counter, and getSite switch-maps over it, so every getSite result being observed
 * re-runs its lookup.
 */
package app.map;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.SiteDTO;

import java.util.Map;
import java.util.WeakHashMap;

import model.Site;

/** The sites kept on the device; what reads a site sees it again after each save. */
public class SiteCache {

    /** Counts the saves into each store, so that what reads a site reads it again. */
    private static final Map<AppDatabase, MutableLiveData<Integer>> SAVES = new WeakHashMap<>();
    /**
     * The database is supplied by the caller; this class only reads it and writes to it through
     * siteDao.
     */
    private final AppDatabase database;
    private final MutableLiveData<Integer> saves;

    private SiteCache(AppDatabase database) {
        this.database = database;
        synchronized (SAVES) {
            // WeakHashMap is not thread-safe, hence the lock. The counter starts at 0 and is
            // created once per database, so later instances reuse it.
            saves = SAVES.computeIfAbsent(database, key -> new MutableLiveData<>(0));
        }
    }

    public static SiteCache getInstance(AppDatabase database) {
        // Each call makes a new object, but all objects built for one database share its counter,
        // so saves through one are seen by getSite results of another.
        return new SiteCache(database);
    }

    public void save(SiteDTO dto) {
        // The DAO write runs on the calling thread and must finish before the counter changes, so
        // the read it triggers sees the new row.
        database.siteDao().save(toSite(dto));
        // LiveData.setValue may only be called on the main thread, so save must be called there.
        // The count starts at 0, so unboxing it never sees null; two saves take it from 0 to 1 to
        // 2.
        saves.setValue(saves.getValue() + 1);
    }

    public LiveData<Site> getSite(Long id) {
        // Every counter value, including the first, starts a fresh database read for this id, even
        // when the save was for a different site. The read runs inside switchMap, on the main
        // thread.
        return Transformations.switchMap(saves, count -> new MutableLiveData<>(database.siteDao().get(id)));
    }

    /**
     * The dto must not be null. Fields are copied one by one, and the approval flag comes from
     * getIsApproved.
     */
    public static Site toSite(SiteDTO dto) {
        Site site = new Site();
        site.setId(dto.getId());
        site.setName(dto.getName());
        site.setCode(dto.getCode());
        site.setAddress(dto.getAddress());
        site.setImage(dto.getImage());
        site.setLatitude(dto.getLatitude());
        site.setLongitude(dto.getLongitude());
        site.setApproved(dto.getIsApproved());
        // Location is set only when both coordinates are present; for example, 23.8 and 90.4 give
        // "23.8,90.4". Otherwise the location is left as Site's default.
        if (dto.getLatitude() != null && dto.getLongitude() != null) site.setLocation(dto.getLatitude() + "," + dto.getLongitude());
        return site;
    }
}
