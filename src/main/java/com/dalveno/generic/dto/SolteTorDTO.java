/*
 * Serializable pair of a numeric id and a purpose text, each with a getter and setter; both start
 * as null.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/** A tour purpose. */
public class SolteTorDTO implements Serializable {

    private Long id;
    private String purpose;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getPurpose() { return purpose; }
    public void setPurpose(String purpose) { this.purpose = purpose; }
}
