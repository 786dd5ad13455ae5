/*
 * Holds a readable user name, a text time and coordinates.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/** A user's recorded position and when it was taken. */
public class LastLocationDTO implements Serializable {

    private Long id;
    private String userName;
    private String locationTime;
    /**
     * Primitive doubles default to 0.0, so an unset position reads as 0.0, 0.0 and cannot be told
     * apart from a real point there.
     */
    private double latitude;
    private double longitude;

    public String getUserName() { return userName; }
    public String getLocationTime() { return locationTime; }
    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
}
