/*
 * Success is a Boolean, so it may be null, not only false.
 */
package com.dalveno.generic.response;

public class BaseApproveResponseData {

    private Boolean success;

    public Boolean getSuccess() {
        return success;
    }
}
