/*
 * Holds one chamber's identity, contact details, practice day count, remarks, image and
 * coordinates, each through a plain getter and setter pair with no validation. It points up to its
 * DoctorDTO and to a SoltaZoDTO. DoctorDTO in turn holds a list of chambers, so a chamber and its
 * doctor can refer to each other and form a cycle.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/** A doctor's chamber as the server keeps it. */
public class ChamberDTO implements Serializable {

    private Long id;
    private String guid;
    private String name;
    private String address;
    private String phone;
    /**
     * Stored as given: no range check, so null, zero or a negative count passes through unchanged.
     */
    private Integer practiceDayCount;
    private String remarks;
    private SoltaZoDTO soltaZo;
    private DoctorDTO doctor;
    private String image;
    /**
     * Latitude and longitude are separate boxed values, so either one can be null without the
     * other.
     */
    private Double latitude;
    private Double longitude;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getGuid() { return guid; }
    public void setGuid(String guid) { this.guid = guid; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public Integer getPracticeDayCount() { return practiceDayCount; }
    public void setPracticeDayCount(Integer practiceDayCount) { this.practiceDayCount = practiceDayCount; }
    public String getRemarks() { return remarks; }
    public void setRemarks(String remarks) { this.remarks = remarks; }
    public SoltaZoDTO getSoltaZo() { return soltaZo; }
    public void setSoltaZo(SoltaZoDTO soltaZo) { this.soltaZo = soltaZo; }
    public DoctorDTO getDoctor() { return doctor; }
    public void setDoctor(DoctorDTO doctor) { this.doctor = doctor; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public Double getLatitude() { return latitude; }
    public void setLatitude(Double latitude) { this.latitude = latitude; }
    public Double getLongitude() { return longitude; }
    public void setLongitude(Double longitude) { this.longitude = longitude; }
}
