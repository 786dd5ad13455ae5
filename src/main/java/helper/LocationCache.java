package helper;

import android.location.Location;

/** The device's latest location fix, kept for the app while it runs. */
public class LocationCache {

    private static Location location;

    public static void store(Location fix) {
        location = fix;
    }
}
