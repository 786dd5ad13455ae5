/*
 * Gives one row of the proposal list with a subset of the detail record's fields, all read-only
 * and possibly null.
 */
package com.dalveno.generic.dto.doctorDonation;

import java.io.Serializable;

/** A service proposal as the list shows it. */
public class DoctorServiceProposalListDto implements Serializable {

    private Long id;
    private String doctorName;
    private String typeName;
    private String yearMonth;
    private Double amount;
    private String approvalStatus;

    public Long getId() { return id; }
    public String getDoctorName() { return doctorName; }
    public String getTypeName() { return typeName; }
    public String getYearMonth() { return yearMonth; }
    public Double getAmount() { return amount; }
    public String getApprovalStatus() { return approvalStatus; }
}
