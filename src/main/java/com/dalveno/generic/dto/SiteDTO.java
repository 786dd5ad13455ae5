package com.dalveno.generic.dto;

import java.io.Serializable;

/** A site (a shop or place the field force visits). */
public class SiteDTO implements Serializable {

    private Long id;
    private String name;
    private String code;
    private String address;
    private Double latitude;
    private Double longitude;
    private String image;
    private Boolean isApproved;

    public Long getId() { return id; }
    public String getName() { return name; }
    public String getCode() { return code; }
    public String getAddress() { return address; }
    public Double getLatitude() { return latitude; }
    public Double getLongitude() { return longitude; }
    public String getImage() { return image; }
    public Boolean getIsApproved() { return isApproved; }
    public void setId(Long id) { this.id = id; }
    public void setLatitude(Double latitude) { this.latitude = latitude; }
    public void setLongitude(Double longitude) { this.longitude = longitude; }
    public void setImage(String image) { this.image = image; }
}
