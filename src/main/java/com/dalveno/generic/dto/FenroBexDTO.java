package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

public class FenroBexDTO extends OrderBaseDTO implements Serializable {

    private CustomerDTO customer;
    private List<FenroBexDetailDTO> fenroBexDetailList;
    private Double latitude;
    private Double longitude;
    private List<ProductCampaignDTO> selectedCampaignList;
    private String paymentType;

    public CustomerDTO getCustomer() { return customer; }
    public void setCustomer(CustomerDTO customer) { this.customer = customer; }
    public List<FenroBexDetailDTO> getFenroBexDetailList() { return fenroBexDetailList; }
    public void setFenroBexDetailList(List<FenroBexDetailDTO> fenroBexDetailList) { this.fenroBexDetailList = fenroBexDetailList; }
    public void setLatitude(Double latitude) { this.latitude = latitude; }
    public void setLongitude(Double longitude) { this.longitude = longitude; }
    public void setSelectedCampaignList(List<ProductCampaignDTO> selectedCampaignList) { this.selectedCampaignList = selectedCampaignList; }
    public void setPaymentType(String paymentType) { this.paymentType = paymentType; }
}
