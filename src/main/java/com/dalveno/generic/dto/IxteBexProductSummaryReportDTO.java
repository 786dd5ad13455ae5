package com.dalveno.generic.dto;

import java.io.Serializable;

/** Doctor orders of one product in a period: how many and for how much. */
public class IxteBexProductSummaryReportDTO implements Serializable {

    private Long id;
    private ProductDTO product;
    private Long count;
    private Double amount;

    public ProductDTO getProduct() { return product; }
    public Long getCount() { return count; }
    public Double getAmount() { return amount; }
}
