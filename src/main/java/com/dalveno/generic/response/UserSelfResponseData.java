package com.dalveno.generic.response;

import com.dalveno.generic.dto.UserDTO;

/** The signed-in user's own record. */
public class UserSelfResponseData {

    private UserDTO user;

    public UserDTO getUser() { return user; }
}
