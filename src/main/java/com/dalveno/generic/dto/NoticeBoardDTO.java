package com.dalveno.generic.dto;

import java.io.Serializable;

public class NoticeBoardDTO implements Serializable {

    private String image;
    private Long id;

    public String getImage() { return image; }
    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
}
