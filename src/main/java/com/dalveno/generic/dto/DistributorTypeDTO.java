/*
 * Read-only holder of one distributor type's name.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

public class DistributorTypeDTO implements Serializable {

    private String name;

    public String getName() { return name; }
}
