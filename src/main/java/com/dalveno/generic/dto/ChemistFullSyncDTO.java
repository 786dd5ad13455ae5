package com.dalveno.generic.dto;

import java.io.Serializable;

/** One chemist of the full chemist list the device keeps. */
public class ChemistFullSyncDTO implements Serializable {

    private Long id;
    private String name;
    private String code;
    private String address;

    public Long getId() { return id; }
    public String getName() { return name; }
    public String getCode() { return code; }
    public String getAddress() { return address; }
}
