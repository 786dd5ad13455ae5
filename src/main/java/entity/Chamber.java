/*
 * Holds a chamber's name, image, position, address, phone, practice day count, remarks, and a
 * soltaZo id and name. Each is a plain get/set property, and the class is Serializable.
 */
package entity;

import java.io.Serializable;

public class Chamber implements Serializable {

    private String name;
    private String image;
    private Long id;
    /**
     * Latitude and longitude are boxed, so a chamber with no position holds null. Unboxing null
     * into a double throws NullPointerException.
     */
    private Double latitude;
    private Double longitude;
    private String address;
    /**
     * This count is boxed and may be null; nothing here limits its range.
     */
    private Integer practiceDayCount;
    private String phone;
    /**
     * The soltaZo id and name are set separately, and nothing keeps the two in step.
     */
    private Long soltaZoId;
    private String soltaZoName;
    private String remarks;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getImage() { return image; }
    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public Double getLatitude() { return latitude; }
    public Double getLongitude() { return longitude; }
    public void setAddress(String address) { this.address = address; }
    public void setPracticeDayCount(Integer practiceDayCount) { this.practiceDayCount = practiceDayCount; }
    public void setPhone(String phone) { this.phone = phone; }
    public void setSoltaZoId(Long soltaZoId) { this.soltaZoId = soltaZoId; }
    public void setSoltaZoName(String soltaZoName) { this.soltaZoName = soltaZoName; }
    public void setRemarks(String remarks) { this.remarks = remarks; }
    public void setImage(String image) { this.image = image; }
    public void setLatitude(Double latitude) { this.latitude = latitude; }
    public void setLongitude(Double longitude) { this.longitude = longitude; }
    public String getAddress() { return address; }
    public Integer getPracticeDayCount() { return practiceDayCount; }
    public String getPhone() { return phone; }
    public Long getSoltaZoId() { return soltaZoId; }
    public String getSoltaZoName() { return soltaZoName; }
    public String getRemarks() { return remarks; }
}
