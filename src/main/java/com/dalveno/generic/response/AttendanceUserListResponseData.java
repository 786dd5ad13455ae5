/*
 * Types PageResponseData over UserDTO and declares nothing of its own.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.UserDTO;

public class AttendanceUserListResponseData extends PageResponseData<UserDTO> {
}
