/*
 * Describes an expense type by id and name, the fields a claim of this type carries, and whether
 * an image is needed.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

/** A kind of expense and the fields it asks for. */
public class ExpenseTypeDTO implements Serializable {

    private Long id;
    private String name;
    private List<ExpenseTypeFieldDTO> fieldList;
    /**
     * Boxed Boolean, so null is possible alongside true and false; unboxing a null throws
     * NullPointerException.
     */
    private Boolean imageRequired;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public List<ExpenseTypeFieldDTO> getFieldList() { return fieldList; }
    public void setFieldList(List<ExpenseTypeFieldDTO> fieldList) { this.fieldList = fieldList; }

    public Boolean getImageRequired() { return imageRequired; }
    public void setImageRequired(Boolean imageRequired) { this.imageRequired = imageRequired; }
}
