/*
 * Set-only request carrying the user, the vehicle type, the registration number and whether the
 * vehicle is personal.
 */
package com.dalveno.generic.dto.vehicle;

import java.io.Serializable;

/** A vehicle a user asks to have registered. */
public class UserVehicleAddRequestDTO implements Serializable {

    private Long userId;
    private String vehicleType;
    private String registrationNumber;
    private Boolean isPersonalVehicle;

    public void setUserId(Long userId) { this.userId = userId; }
    public void setVehicleType(String vehicleType) { this.vehicleType = vehicleType; }
    public void setRegistrationNumber(String registrationNumber) { this.registrationNumber = registrationNumber; }
    /**
     * The setter is named setPersonalVehicle, without the is prefix, yet writes the
     * isPersonalVehicle field.
     */
    public void setPersonalVehicle(Boolean personalVehicle) { this.isPersonalVehicle = personalVehicle; }
}
