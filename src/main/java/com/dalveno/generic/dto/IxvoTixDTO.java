/*
 * A plain name-and-id pair with a getter and a setter for each field.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

public class IxvoTixDTO implements Serializable {

    private String name;
    private Long id;

    public String getName() { return name; }
    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public void setName(String name) { this.name = name; }
}
