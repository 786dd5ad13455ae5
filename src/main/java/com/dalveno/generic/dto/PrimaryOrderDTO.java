package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

public class PrimaryOrderDTO extends OrderBaseDTO implements Serializable {

    private List<PrimaryOrderDetailDTO> primaryOrderDetailList;
    private Double latitude;
    private Double longitude;
    private List<ProductCampaignDTO> selectedCampaignList;
    private String paymentType;

    public List<PrimaryOrderDetailDTO> getPrimaryOrderDetailList() { return primaryOrderDetailList; }
    public void setPrimaryOrderDetailList(List<PrimaryOrderDetailDTO> primaryOrderDetailList) { this.primaryOrderDetailList = primaryOrderDetailList; }
    public void setLatitude(Double latitude) { this.latitude = latitude; }
    public void setLongitude(Double longitude) { this.longitude = longitude; }
    public void setSelectedCampaignList(List<ProductCampaignDTO> selectedCampaignList) { this.selectedCampaignList = selectedCampaignList; }
    public void setPaymentType(String paymentType) { this.paymentType = paymentType; }
}
