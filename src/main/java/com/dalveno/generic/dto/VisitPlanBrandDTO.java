package com.dalveno.generic.dto;

import java.io.Serializable;

/** A brand to promote on a planned call. */
public class VisitPlanBrandDTO implements Serializable {

    private ProductBrandDTO brand;

    public ProductBrandDTO getBrand() { return brand; }
}
