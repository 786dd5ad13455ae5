package com.dalveno.generic.dto;

import java.io.Serializable;

/** A special day (holiday) of the organization. */
public class SpecialDayDTO implements Serializable {

    private Long id;
    private String name;
    private String date;

    public Long getId() { return id; }
    public String getName() { return name; }
    public String getDate() { return date; }
}
