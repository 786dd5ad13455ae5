/*
 * Adds order fields to BaseEntityDTO for subclasses such as FenroBexDTO: distributor, creator and
 * time, amounts, remarks, type, approval, campaign data, location and payment type. Accessors are
 * uneven: approvedBy, lastTimestamp, campaignPreview, isApproved, isComplete and invoiceCount can
 * only be read, while latitude, longitude, selectedCampaignList and paymentType can only be set.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

public class OrderBaseDTO extends BaseEntityDTO implements Serializable {

    private DistributorDTO distributor;
    private UserDTO createdBy;
    private String createdAt;
    /**
     * Stored as given; it is not summed from any detail lines, and no discount or adjustment is
     * applied to it here.
     */
    private Double totalAmount;
    private String remarks;
    private String orderType;
    private UserDTO approvedBy;
    private String lastTimestamp;
    /**
     * additionalDiscount and adjustment are separate stored values; for a totalAmount of 1000.0
     * with an additionalDiscount of 50.0, nothing here produces 950.0.
     */
    private Double additionalDiscount;
    private Double adjustment;
    /**
     * A list of lists: each outer entry is itself a list of ProductCampaignDTO, unlike the flat
     * selectedCampaignList.
     */
    private List<List<ProductCampaignDTO>> campaignPreview;
    private Boolean isApproved;
    private Boolean isComplete;
    /**
     * Boxed Integer, so null and 0 are distinct.
     */
    private Integer invoiceCount;
    private Double latitude;
    private Double longitude;
    private List<ProductCampaignDTO> selectedCampaignList;
    private String paymentType;

    public DistributorDTO getDistributor() { return distributor; }
    public void setDistributor(DistributorDTO distributor) { this.distributor = distributor; }
    public UserDTO getCreatedBy() { return createdBy; }
    public void setCreatedBy(UserDTO createdBy) { this.createdBy = createdBy; }
    public String getCreatedAt() { return createdAt; }
    public Double getTotalAmount() { return totalAmount; }
    public String getRemarks() { return remarks; }
    public void setRemarks(String remarks) { this.remarks = remarks; }
    public String getOrderType() { return orderType; }
    public void setOrderType(String orderType) { this.orderType = orderType; }
    public UserDTO getApprovedBy() { return approvedBy; }
    public String getLastTimestamp() { return lastTimestamp; }
    public Double getAdditionalDiscount() { return additionalDiscount; }
    public void setAdditionalDiscount(Double additionalDiscount) { this.additionalDiscount = additionalDiscount; }
    public Double getAdjustment() { return adjustment; }
    public void setAdjustment(Double adjustment) { this.adjustment = adjustment; }
    public List<List<ProductCampaignDTO>> getCampaignPreview() { return campaignPreview; }
    public Boolean getIsApproved() { return isApproved; }
    public Boolean getIsComplete() { return isComplete; }
    public Integer getInvoiceCount() { return invoiceCount; }
    public void setTotalAmount(Double totalAmount) { this.totalAmount = totalAmount; }
    public void setCreatedAt(String createdAt) { this.createdAt = createdAt; }
    public void setLatitude(Double latitude) { this.latitude = latitude; }
    public void setLongitude(Double longitude) { this.longitude = longitude; }
    public void setSelectedCampaignList(List<ProductCampaignDTO> selectedCampaignList) { this.selectedCampaignList = selectedCampaignList; }
    public void setPaymentType(String paymentType) { this.paymentType = paymentType; }
}
