/*
 * Holds one customer's identity, contact details, markets, credit and balance figures, this
 * month's invoiced and paid amounts, and its location and image. Most values have getters only.
 * Name, address, mobile, image, coordinates and image type can be set, and latitude, longitude and
 * imageType have setters but no getters.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

public class CustomerDTO implements Serializable {

    private String customerName;
    private Long id;
    private String address;
    private String customerCode;
    private String image;
    /**
     * A customer can belong to several markets; the list may be null or empty.
     */
    private List<MarketDTO> marketList;
    private String mobile;
    /**
     * The credit limit, balance, due and monthly amounts are boxed Doubles, so each can be null
     * independently of the others.
     */
    private Double creditLimit;
    private Double balance;
    private Double due;
    private Double currentMonthInvoicedAmount;
    private Double currentMonthPaymentAmount;
    private Double latitude;
    private Double longitude;
    private String imageType;

    public String getCustomerName() { return customerName; }
    public Long getId() { return id; }
    public String getAddress() { return address; }
    public String getCustomerCode() { return customerCode; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public List<MarketDTO> getMarketList() { return marketList; }
    public String getMobile() { return mobile; }
    public Double getCreditLimit() { return creditLimit; }
    public Double getBalance() { return balance; }
    public Double getDue() { return due; }
    public Double getCurrentMonthInvoicedAmount() { return currentMonthInvoicedAmount; }
    public Double getCurrentMonthPaymentAmount() { return currentMonthPaymentAmount; }
    public void setLatitude(Double latitude) { this.latitude = latitude; }
    public void setLongitude(Double longitude) { this.longitude = longitude; }
    public void setImageType(String imageType) { this.imageType = imageType; }

    public void setCustomerName(String customerName) { this.customerName = customerName; }
    public void setAddress(String address) { this.address = address; }
    public void setMobile(String mobile) { this.mobile = mobile; }
}
