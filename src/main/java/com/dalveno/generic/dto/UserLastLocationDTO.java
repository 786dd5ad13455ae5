/*
 * Holds a user's id, name, position and a time as text; only userId has a getter.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/** A user's last known position. */
public class UserLastLocationDTO implements Serializable {

    private Long userId;
    private String userName;
    private String locationTime;
    private Double latitude;
    private Double longitude;

    public Long getUserId() { return userId; }
}
