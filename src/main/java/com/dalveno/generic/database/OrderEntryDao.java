/*
 * Reads the local data behind order entry from four tables that its constructor creates if absent:
 * outlet, product_price, order_summary and chemist. A typical path goes from an outlet to its
 * group id through getOutlet or getOutlets, then to that group's prices with getPrices.
 * getChemists narrows the chemists to those whose ids appear among a distributor's outlets. None
 * of the methods here writes to these tables.
 */
package com.dalveno.generic.database;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import entity.CustomerDto;
import entity.OrderSummary;
import entity.ProductDto;
import entity.ProductPrice;

/**
 * What entering an order reads on the device: the outlets (table outlet, with their distributor
 * and price group), the products' prices by price group (table product_price), the chemists
 * (table chemist) and the order summary tiles (table order_summary).
 */
public class OrderEntryDao {

    private final AppDatabase database;

    OrderEntryDao(AppDatabase database) {
        this.database = database;
        // product_price has no primary key, so nothing here stops one product and group from
        // having several rows.
        database.getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS outlet (id INTEGER PRIMARY KEY, name TEXT, "
                + "distributor_id INTEGER, group_name TEXT, group_id INTEGER)");
        database.getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS product_price (product_id INTEGER, group_id INTEGER, price REAL)");
        database.getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS order_summary (id INTEGER PRIMARY KEY, title TEXT, count INTEGER, amount REAL)");
        database.getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS chemist (id INTEGER PRIMARY KEY, name TEXT, code TEXT, address TEXT, latitude REAL, longitude REAL)");
    }

    /** The outlet with this id and the outlets of the same distributor. */
    public List<CustomerDto> getOutlets(Long outletId) {
        List<CustomerDto> list = new ArrayList<>();
        // The subquery finds this outlet's distributor; with outlet 7 of distributor 3, the result
        // is outlet 7 plus every outlet of distributor 3, sorted by name. If no outlet has this
        // id, the subquery yields NULL, the comparison is never true, and the list comes back
        // empty.
        try (Cursor c = database.getReadableDatabase().rawQuery("SELECT id, name, group_name, group_id FROM outlet WHERE id = ? "
                + "OR distributor_id = (SELECT distributor_id FROM outlet WHERE id = ?) ORDER BY name",
                new String[]{String.valueOf(outletId), String.valueOf(outletId)})) {
            while (c.moveToNext()) list.add(outlet(c));
        }
        return list;
    }

    public CustomerDto getOutlet(Long id) {
        try (Cursor c = database.getReadableDatabase().rawQuery("SELECT id, name, group_name, group_id FROM outlet WHERE id = ?",
                new String[]{String.valueOf(id)})) {
            // Returns null when no outlet has this id.
            return c.moveToFirst() ? outlet(c) : null;
        }
    }

    /**
     * Reads columns in the order id, name, group_name, group_id, which both outlet queries select;
     * a change to either SELECT must keep that order. A NULL group id stays null rather than
     * becoming a number.
     */
    private static CustomerDto outlet(Cursor c) {
        CustomerDto outlet = new CustomerDto();
        outlet.setId(c.getLong(0));
        outlet.setName(c.getString(1));
        outlet.setGroup(c.getString(2));
        outlet.setGroupId(c.isNull(3) ? null : c.getLong(3));
        return outlet;
    }

    public List<ProductPrice> getPrices(Long groupId) {
        List<ProductPrice> list = new ArrayList<>();
        // A null groupId is bound as the text "null", which no stored integer group id equals, so
        // the list comes back empty.
        try (Cursor c = database.getReadableDatabase().rawQuery("SELECT product_id, group_id, price FROM product_price WHERE group_id = ?",
                new String[]{String.valueOf(groupId)})) {
            while (c.moveToNext()) {
                ProductPrice price = new ProductPrice();
                price.setProductId(c.getLong(0));
                price.setGroupId(c.getLong(1));
                // A NULL price stays null instead of being read as a number.
                price.setPrice(c.isNull(2) ? null : c.getDouble(2));
                list.add(price);
            }
        }
        return list;
    }

    /** The chemists, or those served by the outlets of this distributor. */
    public List<ProductDto> getChemists(Long distributorId) {
        List<ProductDto> list = new ArrayList<>();
        // Without a distributor every chemist is listed; with one, only chemists whose id equals
        // the id of one of that distributor's outlets.
        String sql = distributorId == null ? "SELECT id, name, code FROM chemist ORDER BY name"
                : "SELECT id, name, code FROM chemist WHERE id IN (SELECT id FROM outlet WHERE distributor_id = ?) ORDER BY name";
        // The selection args must be null when the SQL has no placeholder.
        try (Cursor c = database.getReadableDatabase().rawQuery(sql, distributorId == null ? null : new String[]{String.valueOf(distributorId)})) {
            while (c.moveToNext()) list.add(new ProductDto(c.getLong(0), c.getString(1), c.getString(2)));
        }
        return list;
    }

    public List<OrderSummary> getOrderSummaries() {
        List<OrderSummary> list = new ArrayList<>();
        // Ordered by id, so the tiles keep a fixed order.
        try (Cursor c = database.getReadableDatabase().rawQuery("SELECT id, title, count, amount FROM order_summary ORDER BY id", null)) {
            while (c.moveToNext()) list.add(new OrderSummary(c.getLong(0), c.getString(1), c.getInt(2), c.getDouble(3)));
        }
        return list;
    }
}
