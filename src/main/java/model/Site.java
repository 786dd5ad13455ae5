package model;

import java.io.Serializable;

public class Site implements Serializable {

    private String location;
    private String image;

    public String getLocation() { return location; }
    public String getImage() { return image; }
}
