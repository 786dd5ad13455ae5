/*
 * Holds a product line's id, which can be read and written, and its name, which can only be read.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

public class ProductLineDTO implements Serializable {

    private Long id;
    private String name;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getName() { return name; }
}
