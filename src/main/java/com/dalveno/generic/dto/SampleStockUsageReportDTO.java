/*
 * Holds one report row for a product with allocated, used and remaining quantities. The three are
 * stored separately, so remaining is not computed here as allocated minus used.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

public class SampleStockUsageReportDTO implements Serializable {

    private Long id;
    private ProductDTO product;
    private Double allocated;
    private Double used;
    private Double remaining;

    public ProductDTO getProduct() { return product; }
    public Double getAllocated() { return allocated; }
    public Double getUsed() { return used; }
    public Double getRemaining() { return remaining; }
}
