package com.dalveno.generic.dto;

import java.io.Serializable;

/** A kind of site, as the server names it. */
public class SiteTypeDTO implements Serializable {

    private Long id;
    private String name;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
