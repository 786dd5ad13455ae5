/*
 * Mutable rule record for one user, who is referenced by userId rather than by a full user object.
 * It holds a base point (latitude, longitude and address) and two Double amounts, ta and da. Every
 * field has a getter and setter and starts null.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/** A distance-wise TA/DA rule: the user's base location and the allowance from it. */
public class UserDistanceWiseTaDaRuleDto implements Serializable {

    private Long id;
    private Long userId;
    private Double latitude;
    private Double longitude;
    private String address;
    /**
     * Boxed Doubles: a null amount is distinct from 0.0, so any sum of ta and da needs a null
     * check first.
     */
    private Double ta;
    private Double da;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }

    public Long getUserId() { return userId; }
    public void setUserId(Long userId) { this.userId = userId; }

    public Double getLatitude() { return latitude; }
    public void setLatitude(Double latitude) { this.latitude = latitude; }

    public Double getLongitude() { return longitude; }
    public void setLongitude(Double longitude) { this.longitude = longitude; }

    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }

    public Double getTa() { return ta; }
    public void setTa(Double ta) { this.ta = ta; }

    public Double getDa() { return da; }
    public void setDa(Double da) { this.da = da; }
}
