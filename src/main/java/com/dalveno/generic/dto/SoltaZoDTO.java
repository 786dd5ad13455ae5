/*
 * Serializable holder of an id and a name, both readable and writable; either stays null until
 * set.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

public class SoltaZoDTO implements Serializable {

    private Long id;
    private String name;

    public Long getId() { return id; }
    public String getName() { return name; }
    public void setId(Long id) { this.id = id; }
    public void setName(String name) { this.name = name; }
}
