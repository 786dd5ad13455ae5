package com.dalveno.generic.dto;

/** One chemist's row of the order summary: how many orders and their amount. */
public class OrderSummaryByChemistDTO {

    private Long id;
    private ChemistDTO chemist;
    private Integer orderCount;
    private Double orderAmount;

    public Long getId() { return id; }
    public ChemistDTO getChemist() { return chemist; }
    public Integer getOrderCount() { return orderCount; }
    public Double getOrderAmount() { return orderAmount; }
}
