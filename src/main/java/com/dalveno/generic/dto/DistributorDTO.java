/*
 * Holds one distributor's identity, contact details, credit limit, balance and due, invoiced and
 * paid amounts for this month and last, and its markets. The figures are read-only here. Only
 * image, coordinates, id and image type can be set, and the coordinates and image type cannot be
 * read back through this class.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

public class DistributorDTO implements Serializable {

    private String name;
    private String code;
    private String image;
    private Double latitude;
    private Double longitude;
    private Long id;
    private String imageType;
    private String address;
    private String mobile;
    private Double creditLimit;
    private Double balance;
    private Double due;
    private Double currentMonthInvoicedAmount;
    private Double currentMonthPaymentAmount;
    /**
     * The previous-month invoiced and paid amounts sit beside the current-month ones, so one
     * object carries two months of figures.
     */
    private Double previousMonthInvoicedAmount;
    private Double previousMonthPaymentAmount;
    /**
     * Written with the full java.util.List name because List is not imported in this file.
     */
    private java.util.List<MarketDTO> marketList;

    public String getName() { return name; }
    public String getCode() { return code; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public void setLatitude(Double latitude) { this.latitude = latitude; }
    public void setLongitude(Double longitude) { this.longitude = longitude; }
    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public void setImageType(String imageType) { this.imageType = imageType; }
    public String getAddress() { return address; }
    public String getMobile() { return mobile; }
    public Double getCreditLimit() { return creditLimit; }
    public Double getBalance() { return balance; }
    public Double getDue() { return due; }
    public Double getCurrentMonthInvoicedAmount() { return currentMonthInvoicedAmount; }
    public Double getCurrentMonthPaymentAmount() { return currentMonthPaymentAmount; }
    public Double getPreviousMonthInvoicedAmount() { return previousMonthInvoicedAmount; }
    public Double getPreviousMonthPaymentAmount() { return previousMonthPaymentAmount; }

    public java.util.List<MarketDTO> getMarketList() { return marketList; }
}
