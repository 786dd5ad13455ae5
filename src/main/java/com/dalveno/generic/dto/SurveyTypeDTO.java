/*
 * Holds only a survey type's id, read through a single getter.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

public class SurveyTypeDTO implements Serializable {

    private Long id;

    public Long getId() { return id; }
}
