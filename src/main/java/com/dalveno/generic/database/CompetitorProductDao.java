/*
 * Stores competitor products, with trade price and brand, in the competitor_product table keyed by
 * server id. Unlike BrandDao it holds an open SQLiteDatabase passed in, and it creates the table
 * in its constructor. save and getAll then run at once on the calling thread.
 */
package com.dalveno.generic.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import entity.CompetitorProduct;

/** The competitor products kept on the device, by their server id. */
public class CompetitorProductDao {

    private final SQLiteDatabase db;

    public CompetitorProductDao(SQLiteDatabase db) {
        this.db = db;
        db.execSQL("CREATE TABLE IF NOT EXISTS competitor_product (id INTEGER PRIMARY KEY, name TEXT, code TEXT,"
                + " trade_price REAL, brand_id INTEGER, brand_name TEXT)");
    }

    /** Adds the product, or replaces the one kept under its id. */
    public void save(CompetitorProduct product) {
        ContentValues values = new ContentValues();
        values.put("id", product.getId());
        values.put("name", product.getName());
        values.put("code", product.getCode());
        values.put("trade_price", product.getTradePrice());
        values.put("brand_id", product.getBrandId());
        values.put("brand_name", product.getBrandName());
        // CONFLICT_REPLACE drops the row already under this id and writes the new one, so saving a
        // product again replaces every column.
        db.insertWithOnConflict("competitor_product", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public List<CompetitorProduct> getAll() {
        List<CompetitorProduct> products = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("SELECT id, name, code, trade_price, brand_id, brand_name FROM competitor_product ORDER BY name", null)) {
            while (cursor.moveToNext()) {
                CompetitorProduct product = new CompetitorProduct();
                product.setId(cursor.getLong(0));
                product.setName(cursor.getString(1));
                product.setCode(cursor.getString(2));
                // getDouble and getLong read NULL as 0, so isNull keeps a missing price or brand
                // id as null rather than 0.
                product.setTradePrice(cursor.isNull(3) ? null : cursor.getDouble(3));
                product.setBrandId(cursor.isNull(4) ? null : cursor.getLong(4));
                product.setBrandName(cursor.getString(5));
                products.add(product);
            }
        }
        return products;
    }
}
