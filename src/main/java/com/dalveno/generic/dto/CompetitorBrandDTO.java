/*
 * Read-only id and name of a competitor brand; CompetitorProductDTO holds one.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

public class CompetitorBrandDTO implements Serializable {

    private Long id;
    private String name;

    public Long getId() { return id; }
    public String getName() { return name; }
}
