package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.UserLocationTimeLineDTO;

/** One page of a user's location timeline. */
public class UserLocationTimelineListResponseData extends PageResponseData<UserLocationTimeLineDTO> {
}
