/*
 * Describes one line of a visit: a promotion type as free text, the brand and the product
 * involved, a quantity and a GalraToDTO, each settable and readable with no checks.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

public class DoctorVisitDetailDTO implements Serializable {

    private String promotionType;
    private ProductBrandDTO brand;
    private ProductDTO product;
    /**
     * Boxed Double: null means it was never set, and fractional values such as 2.5 are kept as
     * given.
     */
    private Double quantity;
    private GalraToDTO galraTo;

    public String getPromotionType() { return promotionType; }
    public void setPromotionType(String promotionType) { this.promotionType = promotionType; }
    public ProductBrandDTO getBrand() { return brand; }
    public void setBrand(ProductBrandDTO brand) { this.brand = brand; }
    public ProductDTO getProduct() { return product; }
    public void setProduct(ProductDTO product) { this.product = product; }
    public Double getQuantity() { return quantity; }
    public void setQuantity(Double quantity) { this.quantity = quantity; }
    public GalraToDTO getGalraTo() { return galraTo; }
    public void setGalraTo(GalraToDTO galraTo) { this.galraTo = galraTo; }
}
