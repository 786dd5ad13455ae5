package com.dalveno.generic.dto.chemist;

import java.io.Serializable;
import java.util.List;

/** The chemists to approve or reject in one call. */
public class ChemistApproveRequestDTO implements Serializable {

    private List<Long> chemistIdList;
    private Boolean approved;

    public void setChemistIdList(List<Long> chemistIdList) { this.chemistIdList = chemistIdList; }
    public void setApproved(Boolean approved) { this.approved = approved; }
}
