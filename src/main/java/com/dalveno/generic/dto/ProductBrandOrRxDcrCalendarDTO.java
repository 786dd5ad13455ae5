/*
 * Pairs a ProductBrandDTO with an Integer count. Both are references that start null, so the count
 * must be checked before it is unboxed.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

public class ProductBrandOrRxDcrCalendarDTO implements Serializable {

    private ProductBrandDTO productBrand;
    private Integer count;

    public ProductBrandDTO getProductBrand() { return productBrand; }
    public void setProductBrand(ProductBrandDTO productBrand) { this.productBrand = productBrand; }
    public Integer getCount() { return count; }
    public void setCount(Integer count) { this.count = count; }
}
