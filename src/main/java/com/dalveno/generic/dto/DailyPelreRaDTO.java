/*
 * Each field of the claim, from the user and date to the TA and DA amounts and the note, has a
 * plain getter and setter. There are no checks and no derived values.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/** A daily TA/DA claim on the legacy API, with its approval and forward flags. */
public class DailyPelreRaDTO implements Serializable {

    private Long id;
    private Long userId;
    /**
     * The date is kept as a string, so its format is whatever the sender uses; nothing here parses
     * it.
     */
    private String claimDate;
    private Double ta;
    private Double da;
    private String note;
    /**
     * Boxed Booleans, so approval and forwarding can each be true, false or null.
     */
    private Boolean isApproved;
    private Boolean forwarded;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }

    public Long getUserId() { return userId; }
    public void setUserId(Long userId) { this.userId = userId; }

    public String getClaimDate() { return claimDate; }
    public void setClaimDate(String claimDate) { this.claimDate = claimDate; }

    public Double getTa() { return ta; }
    public void setTa(Double ta) { this.ta = ta; }

    public Double getDa() { return da; }
    public void setDa(Double da) { this.da = da; }

    public String getNote() { return note; }
    public void setNote(String note) { this.note = note; }

    public Boolean getIsApproved() { return isApproved; }
    public void setIsApproved(Boolean isApproved) { this.isApproved = isApproved; }

    public Boolean getForwarded() { return forwarded; }
    public void setForwarded(Boolean forwarded) { this.forwarded = forwarded; }
}
