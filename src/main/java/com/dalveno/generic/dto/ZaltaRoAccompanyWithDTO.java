package com.dalveno.generic.dto;

import java.io.Serializable;

/** A colleague the user tours with on a day. */
public class ZaltaRoAccompanyWithDTO implements Serializable {

    private String tourDate;
    private UserDTO user;

    public String getTourDate() { return tourDate; }
    public void setTourDate(String tourDate) { this.tourDate = tourDate; }
    public void setUser(UserDTO user) { this.user = user; }
}
