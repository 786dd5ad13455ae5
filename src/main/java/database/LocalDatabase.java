/*
 * A lazily created singleton that passes competitor product reads and writes to the competitor
 * product DAO of the application's database. It keeps no state of its own, and each call looks up
 * the database through DalveNoApplication.
 */
package database;

import android.content.Context;

import com.dalveno.generic.DalveNoApplication;

import java.util.List;

import entity.CompetitorProduct;

/** The screens' way into the device's store (DalveNoApplication's AppDatabase). */
public class LocalDatabase {

    private static LocalDatabase instance;

    /**
     * synchronized so that two threads cannot create two instances. The context parameter is not
     * kept.
     */
    public static synchronized LocalDatabase getInstance(Context context) {
        if (instance == null) instance = new LocalDatabase();
        return instance;
    }

    /**
     * Does the same as saveCompetitorProduct.
     */
    public void insertCompetitorProduct(CompetitorProduct product) {
        saveCompetitorProduct(product);
    }

    public void saveCompetitorProduct(CompetitorProduct product) {
        DalveNoApplication.getInstance().getDatabase().competitorProductDao().save(product);
    }

    public List<CompetitorProduct> getCompetitorProducts() {
        return DalveNoApplication.getInstance().getDatabase().competitorProductDao().getAll();
    }
}
