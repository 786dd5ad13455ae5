package com.dalveno.generic.dto;

import java.io.Serializable;

public class TrainingDTO implements Serializable {

    private String title;
    private Long id;

    public String getTitle() { return title; }
    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
}
