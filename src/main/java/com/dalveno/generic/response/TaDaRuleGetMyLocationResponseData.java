/*
 * Carries one UserDistanceWiseTaDaRuleDto in the field myLocation, read by getMyLocation and
 * replaced by setMyLocation.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.UserDistanceWiseTaDaRuleDto;

/** The user's distance-wise TA/DA rule, if any. */
public class TaDaRuleGetMyLocationResponseData {

    private UserDistanceWiseTaDaRuleDto myLocation;

    public UserDistanceWiseTaDaRuleDto getMyLocation() { return myLocation; }
    public void setMyLocation(UserDistanceWiseTaDaRuleDto myLocation) { this.myLocation = myLocation; }
}
