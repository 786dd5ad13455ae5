/*
 * Carries an id, name and code for simple lookup records; id and name can be set, while code has a
 * getter only.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

public class BaseEntityDTO implements Serializable {

    private Long id;
    private String name;
    private String code;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCode() { return code; }
}
