/*
 * Holds an id and a name; only the name has a getter.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

public class ProductAndCompetitorProductDto implements Serializable {

    private Long id;
    private String name;

    public String getName() { return name; }
}
