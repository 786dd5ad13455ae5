package com.dalveno.generic.dto;

import java.io.Serializable;

/** Where the user starts and ends a day's tour. */
public class ZaltaRoStartEndPointDTO implements Serializable {

    private String tourDate;
    private UserDTO user;

    public String getTourDate() { return tourDate; }
    public void setTourDate(String tourDate) { this.tourDate = tourDate; }
    public void setUser(UserDTO user) { this.user = user; }
}
