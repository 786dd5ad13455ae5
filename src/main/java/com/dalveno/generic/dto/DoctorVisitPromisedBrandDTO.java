/*
 * Wraps one ProductBrandDTO, so a visit can list its promised brands one entry each.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

public class DoctorVisitPromisedBrandDTO implements Serializable {

    private ProductBrandDTO brand;

    public ProductBrandDTO getBrand() { return brand; }
    public void setBrand(ProductBrandDTO brand) { this.brand = brand; }
}
