/*
 * Holds one row of the chemist payment list: the same chemist, user, amount and creation time as
 * the detail DTO, without the image and the invoice parts.
 */
package com.dalveno.generic.dto.zenbeTec;

import com.dalveno.generic.dto.dms.PaymentDto;
import java.io.Serializable;

/** A chemist's gross payment as the list shows it. */
public class ZenbeTecListDTO implements Serializable {

    private Long id;
    private PaymentDto.ChemistDto chemist;
    private PaymentDto.UserDto user;
    private Double amount;
    private String createdAt;
    /**
     * Unlike the detail DTO's approved, this field is named isApproved, so its accessor pair is
     * getIsApproved and setIsApproved; renaming it changes both accessor names.
     */
    private Boolean isApproved;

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
    public void setIsApproved(Boolean isApproved) { this.isApproved = isApproved; }
}
