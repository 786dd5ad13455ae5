/*
 * Pairs a visit-type field with the value entered for it, as text, plus a description; all three
 * are mutable, may be null, and the value is not parsed here.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

public class VisitFieldDTO implements Serializable {

    private VisitTypeFieldDTO field;
    private String value;
    private String fieldDescription;

    public VisitTypeFieldDTO getField() { return field; }
    public void setField(VisitTypeFieldDTO field) { this.field = field; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
    public String getFieldDescription() { return fieldDescription; }
    public void setFieldDescription(String fieldDescription) { this.fieldDescription = fieldDescription; }
}
