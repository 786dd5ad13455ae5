package com.dalveno.generic.dto;

import java.io.Serializable;

public class QuavoLorAccompanyWithDTO implements Serializable {

    private Long id;
    private UserDTO user;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public UserDTO getUser() { return user; }
    public void setUser(UserDTO user) { this.user = user; }
}
