package com.dalveno.generic.response;

import com.dalveno.generic.dto.UserDTO;

/** One page of users. */
public class UserListResponseData extends PageResponseData<UserDTO> {
}
