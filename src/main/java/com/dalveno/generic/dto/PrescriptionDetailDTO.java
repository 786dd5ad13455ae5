/*
 * Holds one prescription line: an id and two separate references, a product and a competitor
 * product. Both can be set, and nothing here requires one or excludes the other.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

public class PrescriptionDetailDTO implements Serializable {

    private Long id;
    private ProductDTO product;
    private CompetitorProductDTO competitorProduct;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public ProductDTO getProduct() { return product; }
    public void setProduct(ProductDTO product) { this.product = product; }
    public CompetitorProductDTO getCompetitorProduct() { return competitorProduct; }
    public void setCompetitorProduct(CompetitorProductDTO competitorProduct) { this.competitorProduct = competitorProduct; }
}
