/*
 * Hosts SyvaNorLastLocationFragment in the map container as a screen of its own.
 */
package com.dalveno.generic.ui.tracking;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dalveno.generic.ui.syvaNor.SyvaNorLastLocationFragment;
import com.dalveno.seliconPlus.robiSfaPlus.R;

/** The map of the field force's latest locations, as a screen of its own. */
public class SyvaNorCurrentLocationMapActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_field_force_current_location);
        // Only on a fresh start; after recreation the fragment manager restores the fragment
        // already there, so it is not replaced by a new one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.map_container, new SyvaNorLastLocationFragment()).commit();
        }
    }
}
