/*
 * Mutable id and name pair with getters and setters; a newly built instance holds null in both
 * until they are set.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/** A means of transport. */
public class TransportDTO implements Serializable {

    private Long id;
    private String name;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
