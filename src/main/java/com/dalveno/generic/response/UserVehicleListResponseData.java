package com.dalveno.generic.response;

import com.dalveno.generic.dto.vehicle.UserVehicleDTO;

/** One page of users' vehicles. */
public class UserVehicleListResponseData extends PageResponseData<UserVehicleDTO> {
}
