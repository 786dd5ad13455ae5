/*
 * Holds one payment record: its chemist and collecting user as nested records, dates as text, the
 * amount, approval and return-adjustment flags, and the method as a name. Every top-level field
 * has a getter and a setter, so a record can be read from the server and also built or edited in
 * code, while the nested records have getters only.
 */
package com.dalveno.generic.dto.dms;

import java.io.Serializable;

/** A payment of the distribution system (DMS): by a chemist, collected by a user. */
public class PaymentDto implements Serializable {

    private Long id;
    private PaymentDto.ChemistDto chemist;
    private PaymentDto.UserDto user;
    /**
     * paidAt and createdAt are separate text timestamps that are never parsed here, so comparing
     * them means parsing them first.
     */
    private String paidAt;
    private String createdAt;
    private Double amount;
    /**
     * isApproved is a boxed Boolean, so a test like if (p.getIsApproved()) throws a
     * NullPointerException when the value is null, and returnAdjustment works the same way.
     */
    private Boolean isApproved;
    private Boolean returnAdjustment;
    /**
     * The method is a plain name here, whereas PaymentByInvoiceRequest refers to a method by its
     * id.
     */
    private String paymentMethod;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public PaymentDto.ChemistDto getChemist() { return chemist; }
    public void setChemist(PaymentDto.ChemistDto chemist) { this.chemist = chemist; }
    public PaymentDto.UserDto getUser() { return user; }
    public void setUser(PaymentDto.UserDto user) { this.user = user; }
    public String getPaidAt() { return paidAt; }
    public void setPaidAt(String paidAt) { this.paidAt = paidAt; }
    public String getCreatedAt() { return createdAt; }
    public void setCreatedAt(String createdAt) { this.createdAt = createdAt; }
    public Double getAmount() { return amount; }
    public void setAmount(Double amount) { this.amount = amount; }
    public Boolean getIsApproved() { return isApproved; }
    public void setIsApproved(Boolean isApproved) { this.isApproved = isApproved; }
    public Boolean getReturnAdjustment() { return returnAdjustment; }
    public void setReturnAdjustment(Boolean returnAdjustment) { this.returnAdjustment = returnAdjustment; }
    public String getPaymentMethod() { return paymentMethod; }
    public void setPaymentMethod(String paymentMethod) { this.paymentMethod = paymentMethod; }

    /** The chemist who paid. */
    public static class ChemistDto implements Serializable {
        /**
         * Only id and name are held, with no code, unlike the UserDto below.
         */
        private Long id;
        private String name;

        public Long getId() { return id; }
        public String getName() { return name; }
    }

    /** The user who collected the payment. */
    public static class UserDto implements Serializable {
        private Long id;
        private String name;
        private String code;

        public Long getId() { return id; }
        public String getName() { return name; }
        public String getCode() { return code; }
    }
}
