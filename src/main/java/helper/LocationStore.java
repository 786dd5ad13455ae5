package helper;

import android.location.Location;

/** The device's latest known location, kept for the screens that read it later. */
public class LocationStore {

    private static Location last;

    public static void save(Location location) {
        last = location;
    }
}
