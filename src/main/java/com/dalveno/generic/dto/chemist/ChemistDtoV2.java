package com.dalveno.generic.dto.chemist;

import java.io.Serializable;

/** A chemist as the micro-service's details call gives it. */
public class ChemistDtoV2 implements Serializable {

    private Long id;
    private String name;
    private String code;

    public Long getId() { return id; }
    public String getName() { return name; }
    public String getCode() { return code; }
}
