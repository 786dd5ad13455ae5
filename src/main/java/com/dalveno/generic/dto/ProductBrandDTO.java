/*
 * Holds a brand's name and id; the name can be read and written, the id only read.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

public class ProductBrandDTO implements Serializable {

    private String name;
    private Long id;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public Long getId() { return id; }
}
