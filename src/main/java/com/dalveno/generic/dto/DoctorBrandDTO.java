/*
 * Wraps one product brand as an entry in a doctor's brand list.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

public class DoctorBrandDTO implements Serializable {

    private ProductBrandDTO productBrand;

    public ProductBrandDTO getProductBrand() { return productBrand; }
}
