package com.dalveno.generic.dto;

import java.io.Serializable;

/** A password change: the current password and the new one. */
public class ChangePasswordDTO implements Serializable {

    private String oldPassword;
    private String newPassword;

    public void setOldPassword(String oldPassword) { this.oldPassword = oldPassword; }
    public void setNewPassword(String newPassword) { this.newPassword = newPassword; }
}
