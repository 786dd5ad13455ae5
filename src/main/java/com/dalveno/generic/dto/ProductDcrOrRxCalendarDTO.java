/*
 * Pairs a product with an Integer count under an id. Every field is a boxed reference, so a
 * missing count reads as null, not 0.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

public class ProductDcrOrRxCalendarDTO implements Serializable {

    private Long id;
    private ProductDTO product;
    private Integer count;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public ProductDTO getProduct() { return product; }
    public void setProduct(ProductDTO product) { this.product = product; }
    public Integer getCount() { return count; }
    public void setCount(Integer count) { this.count = count; }
}
