package com.dalveno.generic.dto.examV2;

import java.io.Serializable;

/** An option of an exam question, and whether the user picked it. */
public class AnsweringOptionDto implements Serializable {

    private Long id;
    private String option;
    private Boolean selected;

    public Long getId() { return id; }
    public String getOption() { return option; }
    public Boolean getSelected() { return selected; }
}
