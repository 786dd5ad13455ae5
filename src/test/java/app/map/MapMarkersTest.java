/*
 * Renders the map screens' markers and checks their pixels. setUp gives the maps library a
 * descriptor factory built as a dynamic proxy, which wraps any single Bitmap it receives; the
 * bitmap() helper unwraps it again so the drawn image can be inspected. The tests check the marker
 * width, the pin colour just below the top centre, a white centre or white number glyph, and the
 * density-scaled size of a drawable turned into a marker.
 */
package app.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Proxy;

/** The markers the map screens draw: tinted pins with a glyph or a sequence number. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapMarkersTest {

    private Context context;

    @Before
    public void setUp() {
        // Every marker is drawn with resources from the test application's context.
        context = RuntimeEnvironment.getApplication();
        // Without Google Play services the maps library has no descriptor factory: hand it one that
        // keeps the bitmap, so the drawn marker can be looked at.
        BitmapDescriptorFactory.zza((zzi) Proxy.newProxyInstance(zzi.class.getClassLoader(), new Class<?>[]{zzi.class},
                (proxy, method, args) -> args != null && args.length == 1 && args[0] instanceof Bitmap ? ObjectWrapper.wrap(args[0]) : null));
    }

    /**
     * Unwraps the object held by the descriptor; this only yields a Bitmap because the proxy
     * installed in setUp wrapped one.
     */
    private static Bitmap bitmap(BitmapDescriptor descriptor) {
        return (Bitmap) ObjectWrapper.unwrap(descriptor.zza());
    }

    @Test
    public void drawsTimelineAndSingleLocationMarkers() {
        Bitmap start = bitmap(MapMarkers.timelineMarker(context, 1, true, true, false));
        // Markers are 80 px wide. The pixel at (40, 4) lies on the centre line near the top,
        // inside the coloured pin, and for the start marker (40, 40) lies in its white centre.
        assertEquals(80, start.getWidth());
        assertEquals(ContextCompat.getColor(context, R.color.colorStartLocation), start.getPixel(40, 4));
        assertEquals(Color.WHITE, start.getPixel(40, 40));

        // Same sequence number, different flags: these two draw the pin in the end colour, then in
        // the stoppage colour.
        Bitmap stop = bitmap(MapMarkers.timelineMarker(context, 7, false, true, true));
        assertEquals(ContextCompat.getColor(context, R.color.colorEndLocation), stop.getPixel(40, 4));

        Bitmap numbered = bitmap(MapMarkers.timelineMarker(context, 7, false, false, true));
        int stoppage = ContextCompat.getColor(context, R.color.colorLocationTimelineStoppage);
        assertEquals(stoppage, numbered.getPixel(40, 4));
        boolean labelled = false;
        // Scans a 20 by 25 pixel block around the centre for any white pixel, which the drawn
        // sequence number must supply.
        for (int x = 30; x < 50; x++) {
            for (int y = 25; y < 50; y++) {
                labelled |= numbered.getPixel(x, y) == Color.WHITE;
            }
        }
        assertTrue(labelled);

        Bitmap single = bitmap(MapMarkers.singleLocationMarker(context));
        assertEquals(ContextCompat.getColor(context, R.color.colorLocationForSinglePoint), single.getPixel(40, 4));
        // A drawable turned into a marker must be 24 times the display density wide, within 1 px
        // for rounding.
        assertEquals(24 * (int) context.getResources().getDisplayMetrics().density,
                bitmap(MapMarkers.drawableToMarker(context, R.drawable.ic_location)).getWidth(), 1);
    }
}
