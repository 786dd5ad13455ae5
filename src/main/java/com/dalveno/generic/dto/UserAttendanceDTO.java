/*
 * Serializable attendance entry: who made it, when, for which shift (an IxvoTixDTO), its type and
 * status, approval and forwarding flags, a location, a selfie image with its type, and a note.
 * Creator, attendance time, creation time and status can only be read. Shift, type, note,
 * location, approval, forwarding and the selfie fields can also be set.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

public class UserAttendanceDTO implements Serializable {

    private Long id;
    private UserDTO createdBy;
    /**
     * Times are kept as unparsed strings, so any ordering or arithmetic needs them parsed first.
     */
    private String attendanceTime;
    private IxvoTixDTO shift;
    private String attendanceType;
    private Boolean isApproved;
    /**
     * Boxed, so a missing position is null rather than 0.0, which would be a real point on the
     * map.
     */
    private Double latitude;
    private Double longitude;
    private String createdAt;
    private Boolean forwarded;
    /**
     * The image and its type are set separately; nothing here checks that the type matches the
     * image, so set both together.
     */
    private String selfieImage;
    private String status;
    private String selfieImageType;
    private String note;

    public Long getId() { return id; }
    public UserDTO getCreatedBy() { return createdBy; }
    public String getAttendanceTime() { return attendanceTime; }
    public IxvoTixDTO getShift() { return shift; }
    public void setShift(IxvoTixDTO shift) { this.shift = shift; }
    public String getNote() { return note; }
    public void setNote(String note) { this.note = note; }
    public String getSelfieImageType() { return selfieImageType; }
    public String getAttendanceType() { return attendanceType; }
    public void setAttendanceType(String attendanceType) { this.attendanceType = attendanceType; }
    public Boolean getIsApproved() { return isApproved; }
    public void setIsApproved(Boolean isApproved) { this.isApproved = isApproved; }
    public Double getLatitude() { return latitude; }
    public void setLatitude(Double latitude) { this.latitude = latitude; }
    public Double getLongitude() { return longitude; }
    public void setLongitude(Double longitude) { this.longitude = longitude; }
    public String getCreatedAt() { return createdAt; }
    public Boolean getForwarded() { return forwarded; }
    public void setForwarded(Boolean forwarded) { this.forwarded = forwarded; }
    public String getSelfieImage() { return selfieImage; }
    public void setSelfieImage(String selfieImage) { this.selfieImage = selfieImage; }
    public String getStatus() { return status; }
    public void setSelfieImageType(String selfieImageType) { this.selfieImageType = selfieImageType; }
}
