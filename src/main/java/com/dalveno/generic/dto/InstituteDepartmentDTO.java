/*
 * Holds only a department name, which can be set and read.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

public class InstituteDepartmentDTO implements Serializable {

    private String name;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
