/*
 * Shows a location as text rather than a map. newInstance stores latitude and longitude in the
 * arguments, and onCreateView formats them with map_location_tv into a TextView appended to the
 * inflated map_fragment layout.
 */
package com.dalveno.generic.ui.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalveno.seliconPlus.robiSfaPlus.R;

/** The place a screen points at, given by its LATITUDE and LONGITUDE arguments. */
public class MapFragment extends Fragment {

    public static MapFragment newInstance(Double latitude, Double longitude) {
        Bundle bundle = new Bundle();
        // putDouble takes a primitive, so a null latitude or longitude throws NullPointerException
        // here when it is unboxed.
        bundle.putDouble("LATITUDE", latitude);
        bundle.putDouble("LONGITUDE", longitude);
        MapFragment fragment = new MapFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires map_fragment's root to be a LinearLayout; the location text is added
        // after whatever children it already has.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.map_fragment, container, false);
        TextView location = new TextView(requireContext());
        Bundle bundle = requireArguments();
        // requireArguments throws IllegalStateException when the fragment was not created through
        // newInstance.
        location.setText(getString(R.string.map_location_tv, bundle.getDouble("LATITUDE"), bundle.getDouble("LONGITUDE")));
        root.addView(location);
        return root;
    }
}
