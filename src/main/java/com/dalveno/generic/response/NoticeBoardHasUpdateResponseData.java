/*
 * Holds a boxed hasUpdate flag; the getter passes null through unchanged.
 */
package com.dalveno.generic.response;

public class NoticeBoardHasUpdateResponseData {

    private Boolean hasUpdate;

    public Boolean getHasUpdate() {
        return hasUpdate;
    }
}
