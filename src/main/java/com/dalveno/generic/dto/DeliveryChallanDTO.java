/*
 * Base class of the customer and distributor challans. It holds the distributor, address, creation
 * time and creator, delivery status, id and an approval flag. Most fields are read-only here;
 * distributor can be set, and isApproved has a setter only.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

public class DeliveryChallanDTO implements Serializable {

    private DistributorDTO distributor;
    private String address;
    private String createdAt;
    private UserDTO createdBy;
    private String deliveryStatus;
    private Long id;
    private Boolean isApproved;

    public DistributorDTO getDistributor() { return distributor; }
    public void setDistributor(DistributorDTO distributor) { this.distributor = distributor; }
    public String getAddress() { return address; }
    public String getCreatedAt() { return createdAt; }
    public UserDTO getCreatedBy() { return createdBy; }
    public String getDeliveryStatus() { return deliveryStatus; }
    public Long getId() { return id; }
    public void setIsApproved(Boolean isApproved) { this.isApproved = isApproved; }
}
