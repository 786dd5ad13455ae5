package com.dalveno.generic.dto;

import java.io.Serializable;

/** A device push token registered for a user. */
public class UserFirebaseInfoDTO implements Serializable {

    private UserDTO user;
    private String token;

    public void setUser(UserDTO user) { this.user = user; }
    public void setToken(String token) { this.token = token; }
}
