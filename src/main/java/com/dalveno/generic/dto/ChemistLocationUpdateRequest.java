/*
 * Write-only request: it has setters for the chemist id, coordinates, address and image id, but no
 * getters.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/** A chemist's new location, address and shop photo. */
public class ChemistLocationUpdateRequest implements Serializable {

    private Long chemistId;
    private Double latitude;
    private Double longitude;
    private String address;
    /**
     * Refers to the shop photo by its id instead of holding the image data itself.
     */
    private Long imageId;

    public void setChemistId(Long chemistId) { this.chemistId = chemistId; }
    public void setLatitude(Double latitude) { this.latitude = latitude; }
    public void setLongitude(Double longitude) { this.longitude = longitude; }
    public void setAddress(String address) { this.address = address; }
    public void setImageId(Long imageId) { this.imageId = imageId; }
}
