package com.dalveno.generic.response;

import com.dalveno.generic.dto.UserLastLocationDTO;

/** One page of users' last known locations. */
public class UserLastLocationResponseData extends PageResponseData<UserLastLocationDTO> {
}
