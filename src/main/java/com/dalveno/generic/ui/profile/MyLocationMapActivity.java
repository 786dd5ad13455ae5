/*
 * Builds a padded TextView in code and shows the GPS provider's last known latitude and longitude.
 * It shows the unknown message when there is no location manager, no stored fix, or no permission.
 * It does not request a new fix, so the position shown may be old.
 */
package com.dalveno.generic.ui.profile;

import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalveno.seliconPlus.robiSfaPlus.R;

/** Shows where the device last knew itself to be. */
public class MyLocationMapActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        setContentView(text);
        Location location = null;
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        try {
            // Only GPS_PROVIDER is consulted, so a fix known only to another provider leaves the
            // place unknown.
            if (manager != null) location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        } catch (SecurityException ignored) {
            // without the location permission the place is not known
        }
        // The my_location string receives latitude first, then longitude, both as doubles.
        text.setText(location == null ? getString(R.string.my_location_unknown)
                : getString(R.string.my_location, location.getLatitude(), location.getLongitude()));
    }
}
