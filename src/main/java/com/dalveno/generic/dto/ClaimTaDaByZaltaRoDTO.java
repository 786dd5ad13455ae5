/*
 * Carries a claim's guid, the id of the ZaltaRo it is made for, and a free-text note, each with a
 * getter and setter.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/** A TA/DA claim for a completed tour plan. */
public class ClaimTaDaByZaltaRoDTO implements Serializable {

    private String guid;
    private Long zaltaRoId;
    /**
     * May be null; nothing here checks it.
     */
    private String note;

    public String getGuid() { return guid; }
    public void setGuid(String guid) { this.guid = guid; }

    public Long getZaltaRoId() { return zaltaRoId; }
    public void setZaltaRoId(Long zaltaRoId) { this.zaltaRoId = zaltaRoId; }

    public String getNote() { return note; }
    public void setNote(String note) { this.note = note; }
}
