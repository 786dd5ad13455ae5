package model;

import java.io.Serializable;

public class Site implements Serializable {

    private String location;
    private String image;
    private Long id;
    private Double latitude;
    private Double longitude;

    public String getLocation() { return location; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public void setId(Long id) { this.id = id; }
    public void setLatitude(Double latitude) { this.latitude = latitude; }
    public void setLongitude(Double longitude) { this.longitude = longitude; }
}
