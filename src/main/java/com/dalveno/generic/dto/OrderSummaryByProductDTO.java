package com.dalveno.generic.dto;

/** One product's row of the order summary: the quantity ordered and its amount. */
public class OrderSummaryByProductDTO {

    private Long id;
    private ProductDTO product;
    private Double orderQuantity;
    private Double orderAmount;

    public Long getId() { return id; }
    public ProductDTO getProduct() { return product; }
    public Double getOrderQuantity() { return orderQuantity; }
    public Double getOrderAmount() { return orderAmount; }
}
