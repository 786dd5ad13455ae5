/*
 * Holds one point of a timeline: a user id, the time as a String, and latitude and longitude as
 * boxed Doubles.
 */
package com.dalveno.generic.dto.microservice;

import java.io.Serializable;

/** One point of a user's location timeline. */
public class UserLocationTimeLineDTO implements Serializable {

    private Long userId;
    private String locationTime;
    private Double latitude;
    private Double longitude;

    public String getLocationTime() { return locationTime; }
    public Double getLatitude() { return latitude; }
    public Double getLongitude() { return longitude; }
}
