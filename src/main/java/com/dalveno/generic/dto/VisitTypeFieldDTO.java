/*
 * Describes one extra field of a visit type: its name, whether it is required, its data type as
 * text and its sequence number.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

public class VisitTypeFieldDTO implements Serializable {

    private Long id;
    private String name;
    private Boolean required;
    private String dataType;
    /**
     * This is a boxed Integer, so it may be null, and this class never sorts anything by it.
     */
    private Integer sequence;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public Boolean getRequired() { return required; }
    public void setRequired(Boolean required) { this.required = required; }
    public String getDataType() { return dataType; }
    public void setDataType(String dataType) { this.dataType = dataType; }
    public Integer getSequence() { return sequence; }
    public void setSequence(Integer sequence) { this.sequence = sequence; }
}
