/*
 * Holds one institute's id, name, address, image and map position. Every field is set once by the
 * constructor, and the class has only getters.
 */
package model;

/** An institute as the device keeps it. */
public class InstituteItem {

    private Long id;
    private String name;
    private String address;
    private String image;
    /**
     * Latitude and longitude are boxed Doubles and may be null, and unboxing a null one throws a
     * NullPointerException, so check both before using them as numbers.
     */
    private Double latitude;
    private Double longitude;

    public InstituteItem(Long id, String name, String address, String image, Double latitude, Double longitude) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.image = image;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public Long getId() { return id; }
    public String getName() { return name; }
    public String getAddress() { return address; }
    public String getImage() { return image; }
    public Double getLatitude() { return latitude; }
    public Double getLongitude() { return longitude; }
}
