/*
 * Holds one detail line of a QuavoLor record: a product reference, a competitor product reference,
 * a count, a serial number and a deleted flag.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

public class QuavoLorDetailDTO implements Serializable {

    private Long id;
    private ProductDTO product;
    private CompetitorProductDTO competitorProduct;
    /**
     * count and serial are boxed Integers; nothing here keeps serial unique or in order within a
     * list.
     */
    private Integer count;
    private Integer serial;
    /**
     * Setting this flag does not remove the line from any list; it changes only this field.
     */
    private Boolean deleted;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public ProductDTO getProduct() { return product; }
    public void setProduct(ProductDTO product) { this.product = product; }
    public CompetitorProductDTO getCompetitorProduct() { return competitorProduct; }
    public void setCompetitorProduct(CompetitorProductDTO competitorProduct) { this.competitorProduct = competitorProduct; }
    public Integer getCount() { return count; }
    public void setCount(Integer count) { this.count = count; }
    public Integer getSerial() { return serial; }
    public void setSerial(Integer serial) { this.serial = serial; }
    public Boolean getDeleted() { return deleted; }
    public void setDeleted(Boolean deleted) { this.deleted = deleted; }
}
