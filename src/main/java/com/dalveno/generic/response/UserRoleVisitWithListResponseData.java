package com.dalveno.generic.response;

import com.dalveno.generic.dto.UserRoleDTO;

/** One page of the user roles of visits. */
public class UserRoleVisitWithListResponseData extends PageResponseData<UserRoleDTO> {
}
