/*
 * Names one field of an expense type and says whether it must be filled.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/** A field an expense type asks for. */
public class ExpenseTypeFieldDTO implements Serializable {

    private Long id;
    private String fieldName;
    /**
     * Boxed Boolean: null is distinct from false here, and unboxing a null throws.
     */
    private Boolean required;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }

    public String getFieldName() { return fieldName; }
    public void setFieldName(String fieldName) { this.fieldName = fieldName; }

    public Boolean getRequired() { return required; }
    public void setRequired(Boolean required) { this.required = required; }
}
