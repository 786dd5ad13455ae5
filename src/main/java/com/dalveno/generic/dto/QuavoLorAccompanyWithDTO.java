/*
 * Links one accompanying user to a QuavoLorDTO record through an id and a UserDTO reference, each
 * with a getter and a setter.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

public class QuavoLorAccompanyWithDTO implements Serializable {

    private Long id;
    private UserDTO accompanyWith;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public UserDTO getAccompanyWith() { return accompanyWith; }
    public void setAccompanyWith(UserDTO accompanyWith) { this.accompanyWith = accompanyWith; }
}
