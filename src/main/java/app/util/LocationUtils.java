/*
 * Reports whether the GPS location provider is switched on, by asking the system's location
 * service.
 */
package app.util;

import android.content.Context;
import android.location.LocationManager;

/** The device's location settings. */
public class LocationUtils {

    public static boolean isGpsEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A device with no location service counts as GPS off.
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
