/*
 * Uses a boxed Boolean, so callers must handle null as well as false.
 */
package com.dalveno.generic.response;

public class DoctorDonationApproveResponseData {

    private Boolean success;

    public Boolean getSuccess() {
        return success;
    }
}
