package helper;

import android.content.Context;

import com.dalveno.generic.dto.LastLocationDTO;

import util.TextHelper;

/** Labels of recorded locations. */
public class LocationUtils {

    /** A location's marker title: whose location it is. */
    public static String getTitle(Context context, LastLocationDTO location) {
        return TextHelper.getText(context, location.getUserName());
    }
}
