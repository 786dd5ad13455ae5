/*
 * Opens one SQLite file through SQLiteOpenHelper and hands out a DAO for each kind of stored data.
 * The helper's create and upgrade hooks do nothing. Instead, DAOs such as BrandDao run CREATE
 * TABLE IF NOT EXISTS in their constructors, so a table comes into being the first time its
 * accessor is called. Most accessors build a new DAO on each call, while the institute and doctor
 * chamber DAOs are made once and kept.
 */
package com.dalveno.generic.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's local store on the device. Each DAO creates its own table when it is first made
 * (CREATE TABLE IF NOT EXISTS), so the schema grows with the DAOs listed below.
 */
public class AppDatabase extends SQLiteOpenHelper {

    private static final String NAME = "app.db";
    private static final int VERSION = 1;

    public AppDatabase(Context context) {
        // No cursor factory is passed, so SQLite's default cursors are used.
        super(context, NAME, null, VERSION);
    }

    /**
     * Left empty because the DAOs make the tables; a fresh file has no tables until they run.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    /**
     * With nothing here, raising VERSION changes no table. A column added to a DAO's CREATE
     * statement is not added to a table that already exists, since IF NOT EXISTS skips the
     * statement.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public NotificationDao notificationDao() {
        return new NotificationDao(this);
    }

    public LogDao logDao() {
        return new LogDao(this);
    }

    public SegmentDao segmentDao() {
        return new SegmentDao(this);
    }

    public LegacySavedOrderDao legacySavedOrderDao() {
        return new LegacySavedOrderDao(this);
    }

    public RecordDao productDao() {
        return new RecordDao(this, "product");
    }

    public SavedOrderDao savedOrderDao() {
        return new SavedOrderDao(this);
    }

    public OrderEntryDao orderEntryDao() {
        return new OrderEntryDao(this);
    }

    public StockProductDao stockProductDao() {
        return new StockProductDao(this);
    }

    public RecordDao depotDao() {
        return new RecordDao(this, "depot");
    }

    public RecordDao depotStockDao() {
        return new RecordDao(this, "depot_stock");
    }

    public RecordDao batchDao() {
        return new RecordDao(this, "batch");
    }
    public ChemistDao chemistDao() {
        return new ChemistDao(this);
    }

    public KeyValueDao keyValueDao() {
        return new KeyValueDao(this);
    }

    public SiteDao siteDao() {
        return new SiteDao(this);
    }

    public RecordDao customerDao() {
        return new RecordDao(this, "customer");
    }

    public RecordDao distributorDao() {
        return new RecordDao(this, "distributor");
    }
    private institute.InstituteDao instituteDao;

    /**
     * Synchronized so two threads calling at once still share one DAO, built on first use.
     */
    public synchronized institute.InstituteDao instituteDao() {
        if (instituteDao == null) instituteDao = new institute.InstituteDao(this);
        return instituteDao;
    }

    private doctor.DoctorChamberDao doctorChamberDao;

    public synchronized doctor.DoctorChamberDao doctorChamberDao() {
        if (doctorChamberDao == null) doctorChamberDao = new doctor.DoctorChamberDao(this);
        return doctorChamberDao;
    }
    public SavedDoctorVisitDao savedDoctorVisitDao() {
        return new SavedDoctorVisitDao(this);
    }
    public SavedPrescriptionDao savedPrescriptionDao() {
        return new SavedPrescriptionDao(this);
    }

    public DegreeDao degreeDao() {
        return new DegreeDao(this);
    }

    public BrandDao brandDao() {
        return new BrandDao(this);
    }

    public RxSurveyDraftDao rxSurveyDraftDao() {
        return new RxSurveyDraftDao(this);
    }
    public AttendanceLogDao attendanceLogDao() {
        return new AttendanceLogDao(this);
    }
    public SavedSurveyDao savedSurveyDao() {
        return new SavedSurveyDao(this);
    }
    public CompetitorProductDao competitorProductDao() {
        // This DAO takes the writable database rather than the helper, so the call opens the
        // database here.
        return new CompetitorProductDao(getWritableDatabase());
    }
}
