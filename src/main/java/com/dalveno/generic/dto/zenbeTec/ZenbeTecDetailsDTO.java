/*
 * Describes one chemist payment in full. It holds the chemist and user through the payment DTO's
 * nested types, plus the amount, creation time, image link, approval flag and the per-invoice
 * parts. Each outer field has a getter and setter, while the nested invoice entries have getters
 * only, so code holding one can read it but not change it.
 */
package com.dalveno.generic.dto.zenbeTec;

import com.dalveno.generic.dto.dms.PaymentDto;
import java.io.Serializable;
import java.util.List;

/** A chemist's gross payment with the invoices it pays. */
public class ZenbeTecDetailsDTO implements Serializable {

    private Long id;
    private PaymentDto.ChemistDto chemist;
    private PaymentDto.UserDto user;
    private Double amount;
    /**
     * Creation time is kept as text, in the format it arrived in.
     */
    private String createdAt;
    private String imageUrl;
    /**
     * A Boolean, so it can be null as well as true or false.
     */
    private Boolean approved;
    /**
     * Each entry ties part of the payment to one invoice; nothing here checks that the parts add
     * up to amount.
     */
    private List<ZenbeTecDetailsDTO.PaymentDTO> paymentList;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public PaymentDto.ChemistDto getChemist() { return chemist; }
    public void setChemist(PaymentDto.ChemistDto chemist) { this.chemist = chemist; }
    public PaymentDto.UserDto getUser() { return user; }
    public void setUser(PaymentDto.UserDto user) { this.user = user; }
    public Double getAmount() { return amount; }
    public void setAmount(Double amount) { this.amount = amount; }
    public String getCreatedAt() { return createdAt; }
    public void setCreatedAt(String createdAt) { this.createdAt = createdAt; }
    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public Boolean isApproved() { return approved; }
    public void setApproved(Boolean approved) { this.approved = approved; }
    public List<ZenbeTecDetailsDTO.PaymentDTO> getPaymentList() { return paymentList; }
    public void setPaymentList(List<ZenbeTecDetailsDTO.PaymentDTO> paymentList) { this.paymentList = paymentList; }

    /** The part of the gross payment allocated to one invoice. */
    public static class PaymentDTO implements Serializable {
        /**
         * The entry names its invoice twice, by id and by number, and nothing here keeps the two
         * consistent.
         */
        private Long invoiceId;
        private String invoiceNo;
        /**
         * The share of the outer amount given to this invoice.
         */
        private Double amount;

        public Long getInvoiceId() { return invoiceId; }
        public String getInvoiceNo() { return invoiceNo; }
        public Double getAmount() { return amount; }
    }
}
