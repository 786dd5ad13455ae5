package com.dalveno.generic.dto;

import java.io.Serializable;

public class InstituteDTO implements Serializable {

    private Long id;
    private String name;
    private String image;

    public Long getId() { return id; }
    public String getName() { return name; }
    public void setImage(String image) { this.image = image; }
}
