/*
 * Carries one count summary object in a reply; the getter and setter read and replace it.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.VisitPrescriptionAndOrderCountDTO;

/** A user's visit, prescription and order counts. */
public class VisitPrescriptionAndOrderCountOfUserSummaryResponseData {

    /**
     * Null until setSummary is called or the object is otherwise filled.
     */
    private VisitPrescriptionAndOrderCountDTO summary;

    public VisitPrescriptionAndOrderCountDTO getSummary() { return summary; }
    public void setSummary(VisitPrescriptionAndOrderCountDTO summary) { this.summary = summary; }
}
