/*
 * Holds a user's vehicle assignment as exchanged through Gson and derives a display status from
 * its approval and active flags. getApprovalStatus reduces the two nullable Booleans to one of
 * three labels. getStatusBackgroundResource and getStatusTextColor each call it and map that label
 * to a drawable or a colour int, so all three always agree on the case chosen.
 */
package com.dalveno.generic.dto.vehicle;

import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserVehicleDTO implements Serializable {

    /**
     * Consulted only when isApproved is true; a null value counts as not active.
     */
    @SerializedName("active")
    private Boolean active;

    @SerializedName("activeFrom")
    private String activeFrom;

    @SerializedName("activeTo")
    private String activeTo;

    @SerializedName("allowancePerKilo")
    private Double allowancePerKilo;

    @SerializedName("id")
    private Long id;

    /**
     * Null means no approval decision yet, and getApprovalStatus checks this before looking at
     * active.
     */
    @SerializedName("isApproved")
    private Boolean isApproved;

    @SerializedName("isPersonalVehicle")
    private Boolean isPersonalVehicle;

    @SerializedName("registrationNumber")
    private String registrationNumber;

    @SerializedName("userCode")
    private String userCode;

    @SerializedName("userDesignation")
    private String userDesignation;

    @SerializedName("userId")
    private Long userId;

    @SerializedName("userName")
    private String userName;

    @SerializedName("userRole")
    private String userRole;

    @SerializedName("vehicleType")
    private String vehicleType;

    public Boolean getActive() { return active; }
    public String getActiveFrom() { return activeFrom; }
    public String getActiveTo() { return activeTo; }
    public Double getAllowancePerKilo() { return allowancePerKilo; }
    /**
     * isApproved null gives PENDING whatever active holds. isApproved true with active true gives
     * Active. isApproved true with active null or false, or isApproved false, gives Inactive.
     * Boolean.TRUE.equals keeps a null flag from throwing on unboxing.
     */
    public String getApprovalStatus() {
        if (isApproved == null) {
            return "PENDING";
        }
        if (Boolean.TRUE.equals(isApproved) && Boolean.TRUE.equals(active)) {
            return "Active";
        }
        return "Inactive";
    }
    /**
     * Accessors drop the is prefix, but Gson reads and writes the field itself under its
     * SerializedName, so these names do not change the JSON key.
     */
    public Boolean getApproved() { return isApproved; }
    public Long getId() { return id; }
    public Boolean getPersonalVehicle() { return isPersonalVehicle; }
    public String getRegistrationNumber() { return registrationNumber; }
    /**
     * Compares case-insensitively against Active and Inactive. The PENDING label, or any other
     * text, falls through to the pending badge.
     */
    public int getStatusBackgroundResource() {
        String status = getApprovalStatus();
        if ("Active".equalsIgnoreCase(status)) {
            return R.drawable.bg_badge_active;
        }
        if ("Inactive".equalsIgnoreCase(status)) {
            return R.drawable.bg_badge_inactive;
        }
        return R.drawable.bg_badge_pending;
    }
    /**
     * Returns a fixed colour int per label, split the same way as the background resource, with
     * the third value as the default for PENDING.
     */
    public int getStatusTextColor() {
        String status = getApprovalStatus();
        if ("Active".equalsIgnoreCase(status)) {
            return 0xFF2E7D32;
        }
        if ("Inactive".equalsIgnoreCase(status)) {
            return 0xFFC62828;
        }
        return 0xFFF57F17;
    }
    public String getUserCode() { return userCode; }
    public String getUserDesignation() { return userDesignation; }
    public Long getUserId() { return userId; }
    public String getUserName() { return userName; }
    public String getUserRole() { return userRole; }
    public String getVehicleType() { return vehicleType; }

    public void setActive(Boolean active) { this.active = active; }
    public void setActiveFrom(String activeFrom) { this.activeFrom = activeFrom; }
    public void setActiveTo(String activeTo) { this.activeTo = activeTo; }
    public void setAllowancePerKilo(Double allowancePerKilo) { this.allowancePerKilo = allowancePerKilo; }
    public void setApproved(Boolean approved) { isApproved = approved; }
    public void setId(Long id) { this.id = id; }
    public void setPersonalVehicle(Boolean personalVehicle) { isPersonalVehicle = personalVehicle; }
    public void setRegistrationNumber(String registrationNumber) { this.registrationNumber = registrationNumber; }
    public void setUserCode(String userCode) { this.userCode = userCode; }
    public void setUserDesignation(String userDesignation) { this.userDesignation = userDesignation; }
    public void setUserId(Long userId) { this.userId = userId; }
    public void setUserName(String userName) { this.userName = userName; }
    public void setUserRole(String userRole) { this.userRole = userRole; }
    public void setVehicleType(String vehicleType) { this.vehicleType = vehicleType; }
}
