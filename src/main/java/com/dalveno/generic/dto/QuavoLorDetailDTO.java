package com.dalveno.generic.dto;

import java.io.Serializable;

public class QuavoLorDetailDTO implements Serializable {

    private Long id;
    private ProductDTO product;
    private Integer quantity;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public ProductDTO getProduct() { return product; }
    public void setProduct(ProductDTO product) { this.product = product; }
    public Integer getQuantity() { return quantity; }
    public void setQuantity(Integer quantity) { this.quantity = quantity; }
}
