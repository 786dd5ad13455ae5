/*
 * Holds coordinates that can only be set here.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/** A position sent to the server. */
public class LocationDTO implements Serializable {

    /**
     * Boxed Doubles, so an unset coordinate stays null rather than 0.0.
     */
    private Double latitude;
    private Double longitude;

    public void setLatitude(Double latitude) { this.latitude = latitude; }
    public void setLongitude(Double longitude) { this.longitude = longitude; }
}
