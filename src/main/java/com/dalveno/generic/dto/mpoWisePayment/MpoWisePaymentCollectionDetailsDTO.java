/*
 * Detail of one payment collection: the chemist and user as nested types of PaymentDto, the
 * collected amount, the creation time as a String, an approval flag, an image URL, and the
 * payments inside it as nested PaymentDTO objects. The outer fields are read through getters and
 * set through paired setters.
 */
package com.dalveno.generic.dto.mpoWisePayment;

import com.dalveno.generic.dto.dms.PaymentDto;
import java.io.Serializable;
import java.util.List;

/** One MPO's payment collection with the payments it gathers. */
public class MpoWisePaymentCollectionDetailsDTO implements Serializable {

    private Long id;
    /**
     * Chemist and user reuse the nested types of PaymentDto, the same ones the list row uses.
     */
    private PaymentDto.ChemistDto chemist;
    private PaymentDto.UserDto user;
    private Double amount;
    private String createdAt;
    /**
     * Boxed Boolean, so it can be null besides true and false.
     */
    private Boolean isApproved;
    private String imageUrl;
    /**
     * The setter keeps the list passed in rather than a copy, so later changes by the caller show
     * here.
     */
    private List<MpoWisePaymentCollectionDetailsDTO.PaymentDTO> paymentList;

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
    public Boolean getIsApproved() { return isApproved; }
    /**
     * Returns the same field as getIsApproved, under the is-prefixed name.
     */
    public Boolean isApproved() { return isApproved; }
    public String getImageUrl() { return imageUrl; }
    public void setIsApproved(Boolean isApproved) { this.isApproved = isApproved; }
    public List<MpoWisePaymentCollectionDetailsDTO.PaymentDTO> getPaymentList() { return paymentList; }
    public void setPaymentList(List<MpoWisePaymentCollectionDetailsDTO.PaymentDTO> paymentList) { this.paymentList = paymentList; }

    /** One payment of the collection. */
    public static class PaymentDTO implements Serializable {
        /**
         * Each payment carries its own id and method, and its amount is a boxed Double that may be
         * null.
         */
        private Long id;
        private String paymentMethod;
        private Double amount;

        public Long getId() { return id; }
        public String getPaymentMethod() { return paymentMethod; }
        public Double getAmount() { return amount; }
    }
}
