package com.dalveno.generic.dto;

import java.io.Serializable;

public class ZaltaRoDTO implements Serializable {

    private UserDTO user;
    private Long id;

    public void setUser(UserDTO user) { this.user = user; }
    public Long getId() { return id; }
}
