package com.dalveno.generic.dto;

import java.io.Serializable;

public class CompetitorProductDTO implements Serializable {

    private String name;

    public String getName() { return name; }
}
