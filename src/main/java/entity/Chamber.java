package entity;

import java.io.Serializable;

public class Chamber implements Serializable {

    private String name;
    private String image;
    private Long id;
    private Double latitude;
    private Double longitude;

    public String getName() { return name; }
    public String getImage() { return image; }
    public Long getId() { return id; }
    public Double getLatitude() { return latitude; }
    public Double getLongitude() { return longitude; }
}
