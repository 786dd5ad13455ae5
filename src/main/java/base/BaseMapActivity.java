package base;

import androidx.fragment.app.Fragment;

import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

/**
 * A screen of one map: its layout holds a SupportMapFragment R.id.map; once the map is ready it is
 * kept in googleMap and the screen draws its markers.
 */
public abstract class BaseMapActivity extends BaseActivity {

    protected GoogleMap googleMap;

    @Override
    protected void initComponents() {
        super.initComponents();
        Fragment map = getSupportFragmentManager().findFragmentById(R.id.map);
        if (map instanceof SupportMapFragment) {
            ((SupportMapFragment) map).getMapAsync(ready -> {
                googleMap = ready;
                onMapReady();
            });
        }
    }

    /** The map is ready: draws what the screen shows on it. */
    protected void onMapReady() {
        showAttendanceMarkers();
    }

    /** Draws the attendance records as markers. */
    protected void showAttendanceMarkers() {
    }
}
