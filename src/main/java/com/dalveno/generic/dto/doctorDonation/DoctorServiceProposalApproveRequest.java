package com.dalveno.generic.dto.doctorDonation;

import java.io.Serializable;

/** A decision on a service proposal: approve, or reject with a note. */
public class DoctorServiceProposalApproveRequest implements Serializable {

    private Long id;
    private Boolean approved;
    private String note;

    public void setId(Long id) { this.id = id; }
    public void setApproved(Boolean approved) { this.approved = approved; }
    public void setNote(String note) { this.note = note; }
}
