package com.dalveno.generic.dto;

import java.io.Serializable;

/** A kind of leave (casual, sick ...). */
public class LeaveTypeDTO implements Serializable {

    private Long id;
    private String name;

    public Long getId() { return id; }
    public String getName() { return name; }
}
