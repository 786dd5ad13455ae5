/*
 * Read-only holder of a segment's id and name plus three Boolean flags for doctors, chemists and
 * products; it declares getters but no setters.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

public class SegmentDTO implements Serializable {

    private Long id;
    private String name;
    /**
     * Boxed Boolean, so it may be null; unboxing it directly in a condition would throw
     * NullPointerException.
     */
    private Boolean forDoctor;
    private Boolean forChemist;
    private Boolean forProduct;

    public Long getId() { return id; }
    public String getName() { return name; }
    public Boolean getForDoctor() { return forDoctor; }
    public Boolean getForChemist() { return forChemist; }
}
