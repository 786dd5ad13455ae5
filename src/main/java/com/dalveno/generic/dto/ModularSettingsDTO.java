package com.dalveno.generic.dto;

import java.io.Serializable;

/** One of the organization's feature settings: the feature's name and whether it is on. */
public class ModularSettingsDTO implements Serializable {

    private String name;
    private Boolean enabled;

    public String getName() { return name; }
    public Boolean getEnabled() { return enabled; }
}
