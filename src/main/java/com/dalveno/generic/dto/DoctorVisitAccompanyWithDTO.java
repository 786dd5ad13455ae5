/*
 * Wraps a single UserDTO, so a visit's list of companions holds one user per entry.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

public class DoctorVisitAccompanyWithDTO implements Serializable {

    private UserDTO user;

    public UserDTO getUser() { return user; }
    public void setUser(UserDTO user) { this.user = user; }
}
