package helper;

import android.content.Context;

import com.dalveno.generic.dto.UserDTO;

import app.menu.UserSession;

/** The signed-in user, as the session keeps it. */
public class UserHelper {

    public static UserDTO getUser(Context context) {
        return UserSession.getUser(context);
    }
}
