package com.dalveno.generic.dto.chemist;

import java.io.Serializable;

/** A chemist that waits for the user's approval. */
public class ChemistWaitingForApprovalDTO implements Serializable {

    private Long id;
    private String name;
    private String code;

    public Long getId() { return id; }
    public String getName() { return name; }
    public String getCode() { return code; }
}
