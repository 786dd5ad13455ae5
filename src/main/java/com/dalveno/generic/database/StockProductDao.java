/*
 * Lists cached stock products from the table stock_product, one row per product id with a batch
 * flag. The query has no ORDER BY, so the order of the list is not fixed.
 */
package com.dalveno.generic.database;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import model.StockProduct;

/** The depot's stocked products kept on the device, each marked when its stock is kept by batch. */
public class StockProductDao {

    private final AppDatabase database;

    StockProductDao(AppDatabase database) {
        this.database = database;
        database.getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS stock_product (product_id INTEGER PRIMARY KEY, batch_managed INTEGER)");
    }

    public List<StockProduct> getAll() {
        List<StockProduct> list = new ArrayList<>();
        try (Cursor c = database.getReadableDatabase().rawQuery("SELECT product_id, batch_managed FROM stock_product", null)) {
            while (c.moveToNext()) {
                // Any nonzero batch_managed value counts as batch-managed; only 0 does not.
                list.add(new StockProduct(c.getLong(0), c.getInt(1) != 0));
            }
        }
        return list;
    }
}
