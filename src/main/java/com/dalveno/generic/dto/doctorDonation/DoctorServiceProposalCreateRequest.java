package com.dalveno.generic.dto.doctorDonation;

import java.io.Serializable;

/** A new service proposal: for which doctor, of which type, paid how, for how much and which month. */
public class DoctorServiceProposalCreateRequest implements Serializable {

    private Long doctorId;
    private Long typeId;
    private Long paymentMethodId;
    private Double amount;
    private String yearMonth;
    private String note;

    public void setDoctorId(Long doctorId) { this.doctorId = doctorId; }
    public void setTypeId(Long typeId) { this.typeId = typeId; }
    public void setPaymentMethodId(Long paymentMethodId) { this.paymentMethodId = paymentMethodId; }
    public void setAmount(Double amount) { this.amount = amount; }
    public void setYearMonth(String yearMonth) { this.yearMonth = yearMonth; }
    public void setNote(String note) { this.note = note; }
}
