/*
 * Holds one UserLeaveDTO for a user leave details reply, getter only.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.UserLeaveDTO;

public class UserLeaveDetailsResponseData {

    private UserLeaveDTO userLeave;

    public UserLeaveDTO getUserLeave() {
        return userLeave;
    }
}
