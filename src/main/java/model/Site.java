/*
 * Holds a site's id, name, code, address, location text, image, approval flag and coordinates, as
 * mutable fields with a getter and setter each. Being Serializable, a Site can be written as one
 * object with all of these values.
 */
package model;

import java.io.Serializable;

public class Site implements Serializable {

    private String location;
    private String name;
    private String code;
    private String address;
    /**
     * approved is a boxed Boolean and can be null as well as true or false. A bare if
     * (getApproved()) throws on null, while Boolean.TRUE.equals(getApproved()) treats null as
     * false.
     */
    private Boolean approved;
    private String image;
    private Long id;
    /**
     * Both coordinates are nullable Doubles, so check them before unboxing or doing any math on
     * them.
     */
    private Double latitude;
    private Double longitude;

    public String getLocation() { return location; }
    public void setLocation(String location) { this.location = location; }
    public Long getId() { return id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public Boolean getApproved() { return approved; }
    public void setApproved(Boolean approved) { this.approved = approved; }
    public Double getLatitude() { return latitude; }
    public Double getLongitude() { return longitude; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public void setId(Long id) { this.id = id; }
    public void setLatitude(Double latitude) { this.latitude = latitude; }
    public void setLongitude(Double longitude) { this.longitude = longitude; }
}
