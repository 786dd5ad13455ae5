/*
 * Pairs one ExpenseTypeFieldDTO with the text entered for it.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/** One filled field of an expense claim. */
public class ExpenseInfoDTO implements Serializable {

    private ExpenseTypeFieldDTO field;
    /**
     * Stored as text whatever the field holds; a number such as 250 is kept as "250".
     */
    private String value;

    public ExpenseTypeFieldDTO getField() { return field; }
    public void setField(ExpenseTypeFieldDTO field) { this.field = field; }

    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
}
