/*
 * Carries one site with its identity (id, guid, code), contact and owner details, a geographic
 * point, an image, an approval flag, and two lists that link it to markets and product lines. Most
 * fields have only a setter, so outside code can build and send a full site. It can read back only
 * the id, name, code, address, coordinates, image and approval. Every field is a boxed or
 * reference type, so each one is null until set.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

/** A site (a shop or place the field force visits). */
public class SiteDTO implements Serializable {

    private Long id;
    private String name;
    private String code;
    private String address;
    /**
     * Latitude and longitude are separate boxed Doubles, so either can be null; a point is known
     * only when both are set.
     */
    private Double latitude;
    private Double longitude;
    private String image;
    /**
     * Boxed Boolean: null means the approval state is unset, which differs from false, and
     * unboxing a null throws.
     */
    private Boolean isApproved;
    private String guid;
    private String mobile;
    private SiteTypeDTO siteType;
    private OwnerTypeDTO ownerType;
    private String ownerName;
    private String ownerMobile;
    private String ownerEmail;
    /**
     * The setter stores the caller's list itself, not a copy, so later changes to that list show
     * up here.
     */
    private List<SiteMarketDTO> siteMarketList;
    private List<SiteProductLineDTO> siteProductLineList;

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
    public void setGuid(String guid) { this.guid = guid; }
    public void setName(String name) { this.name = name; }
    public void setCode(String code) { this.code = code; }
    public void setAddress(String address) { this.address = address; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public void setSiteType(SiteTypeDTO siteType) { this.siteType = siteType; }
    public void setOwnerType(OwnerTypeDTO ownerType) { this.ownerType = ownerType; }
    public void setOwnerName(String ownerName) { this.ownerName = ownerName; }
    public void setOwnerMobile(String ownerMobile) { this.ownerMobile = ownerMobile; }
    public void setOwnerEmail(String ownerEmail) { this.ownerEmail = ownerEmail; }
    public void setSiteMarketList(List<SiteMarketDTO> siteMarketList) { this.siteMarketList = siteMarketList; }
    public void setSiteProductLineList(List<SiteProductLineDTO> siteProductLineList) { this.siteProductLineList = siteProductLineList; }
}
