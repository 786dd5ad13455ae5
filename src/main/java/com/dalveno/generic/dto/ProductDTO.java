/*
 * Holds a product's id, code, name, unit, price, and its minimum, maximum and default discount.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

public class ProductDTO implements Serializable {

    private String name;
    /**
     * The three discounts are independent boxed Doubles. Nothing here keeps the default between
     * the minimum and the maximum, or checks that the minimum does not exceed the maximum.
     */
    private Double minDiscount;
    private Double maxDiscount;
    private Double defaultDiscount;
    private Long id;
    private String code;
    private String unitOfMeasurement;
    /** The catalogue price a new order line takes. */
    private Double price;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public Double getMinDiscount() { return minDiscount; }
    public Double getMaxDiscount() { return maxDiscount; }
    public Double getDefaultDiscount() { return defaultDiscount; }
    public Long getId() { return id; }
    public String getCode() { return code; }
    public String getUnitOfMeasurement() { return unitOfMeasurement; }
    public Double getPrice() { return price; }
    public void setId(Long id) { this.id = id; }
    public void setCode(String code) { this.code = code; }
}
