/*
 * Fits a list of map points into one LatLngBounds.
 */
package helper;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.List;

/** Map helpers. */
public class MapUtils {

    /** The smallest bounds holding every point. */
    public static LatLngBounds getBounds(List<LatLng> points) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        // The list must hold at least one point, since LatLngBounds.Builder.build throws
        // IllegalStateException with none.
        for (LatLng point : points) builder.include(point);
        return builder.build();
    }
}
