package com.dalveno.generic.response;

import com.dalveno.generic.dto.LastLocationDTO;

/** One page of recorded locations. */
public class LocationLastLocationListResponseData extends PageResponseData<LastLocationDTO> {
}
