package com.dalveno.generic.dto;

import java.io.Serializable;

/** A product return to a distributor: the product, how many, why, its state and whether it was approved. */
public class ReturnDTO implements Serializable {

    private Long id;
    private DistributorDTO distributor;
    private ProductDTO product;
    private Double quantity;
    private String returnReason;
    private String status;
    private Boolean isApproved;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public DistributorDTO getDistributor() { return distributor; }
    public ProductDTO getProduct() { return product; }
    public Double getQuantity() { return quantity; }
    public String getReturnReason() { return returnReason; }
    public String getStatus() { return status; }
    public Boolean getIsApproved() { return isApproved; }
    public void setIsApproved(Boolean isApproved) { this.isApproved = isApproved; }
}
