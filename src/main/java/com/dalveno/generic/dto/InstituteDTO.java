/*
 * Describes an institute by id, name, image reference, address and coordinates; address can only
 * be read, and the other fields can be both set and read.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

public class InstituteDTO implements Serializable {

    private Long id;
    private String name;
    private String image;
    private String address;
    /**
     * Boxed Doubles, so an unknown position stays null rather than 0.0; unboxing either unset
     * value throws NullPointerException.
     */
    private Double latitude;
    private Double longitude;

    public Long getId() { return id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public void setImage(String image) { this.image = image; }
    public String getImage() { return image; }
    public String getAddress() { return address; }
    public Double getLatitude() { return latitude; }
    public void setLatitude(Double latitude) { this.latitude = latitude; }
    public Double getLongitude() { return longitude; }
    public void setLongitude(Double longitude) { this.longitude = longitude; }
    public void setId(Long id) { this.id = id; }
}
