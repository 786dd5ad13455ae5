package com.dalveno.generic.dto;

import java.io.Serializable;

/** A product line a site deals in. */
public class SiteProductLineDTO implements Serializable {

    private ProductLineDTO productLine;

    public void setProductLine(ProductLineDTO productLine) { this.productLine = productLine; }
}
