/*
 * A serializable record of a chemist's id, name, code, address, phone, image and coordinates, so
 * it can be passed in intents and bundles.
 */
package model;

import java.io.Serializable;

public class Chemist implements Serializable {

    private Long id;
    private String name;
    private String code;
    private String address;
    private String phone;
    private String image;
    /**
     * The coordinates are boxed Doubles, so unset values are null rather than 0.
     */
    private Double latitude;
    private Double longitude;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getPhone() { return phone; }
    public String getImage() { return image; }
    public Double getLatitude() { return latitude; }
    public void setLatitude(Double latitude) { this.latitude = latitude; }
    public Double getLongitude() { return longitude; }
    public void setLongitude(Double longitude) { this.longitude = longitude; }
}
