/*
 * A name-and-id pair with getters only.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

public class MarketLevelDTO implements Serializable {

    private String name;
    private Long id;

    public String getName() { return name; }
    public Long getId() { return id; }
}
