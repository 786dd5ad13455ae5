/*
 * Builds Google Maps marker icons by drawing vector drawables onto bitmaps. The public methods
 * load a drawable and paint it onto an ARGB_8888 bitmap, then wrap the bitmap as a
 * BitmapDescriptor. The two fixed-size markers are 80x80 tinted pins that share private helpers:
 * markerColor picks the tint, drawCenteredIcon draws a glyph in the middle, and drawLabel draws a
 * sequence number. A missing pin drawable yields the map's default marker, while a missing glyph
 * just leaves the pin plain.
 */
package app.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

/**
 * Utility class to create markers for maps.
 */
public class MapMarkers {

    /**
     * Sizes the bitmap to the drawable's own intrinsic size, so the marker appears at the
     * resource's natural pixel size. Unlike the other methods, it returns null when the resource
     * cannot be loaded, so callers must handle that.
     */
    public static BitmapDescriptor drawableToMarker(Context context, int resource) {
        Drawable vectorDrawable = ContextCompat.getDrawable(context, resource);
        if (vectorDrawable == null) {
            return null;
        }
        // Bounds must be set before draw, or the drawable paints into an empty rectangle and the
        // bitmap stays transparent.
        vectorDrawable.setBounds(0, 0,
                vectorDrawable.getIntrinsicWidth(),
                vectorDrawable.getIntrinsicHeight());
        // Bitmap.createBitmap throws IllegalArgumentException for a width or height of zero or
        // less. A drawable with no intrinsic size reports -1, so such a resource fails here.
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
                vectorDrawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * Same 80x80 pin as timelineMarker, but with a single fixed tint and a fixed glyph in place of
     * a number.
     */
    public static BitmapDescriptor singleLocationMarker(Context context) {
        Drawable vectorDrawable = ContextCompat.getDrawable(context, R.drawable.ic_point_marker);
        if (vectorDrawable == null) {
            return BitmapDescriptorFactory.defaultMarker();
        }
        // setTint colours the whole pin shape. The centred glyph is drawn afterwards with its own
        // colours, so it stays untinted.
        vectorDrawable.setTint(ContextCompat.getColor(context, R.color.colorLocationForSinglePoint));
        vectorDrawable.setBounds(0, 0, 80, 80);
        Bitmap bitmap = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.draw(canvas);
        // Drawn after the pin so the glyph sits on top of it.
        drawCenteredIcon(context, R.drawable.ic_map_single_location, canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * The start and end flags pick both the tint and the content. Start or end gets a centred
     * glyph; any other point gets sequentialNumber as text. isStoppage changes only the tint, so a
     * stoppage still shows its number. If both start and end are true, start wins for colour and
     * glyph, giving the home icon.
     */
    public static BitmapDescriptor timelineMarker(
            Context context, int sequentialNumber, boolean isStartLocation, boolean isEndLocation, boolean isStoppage) {
        Drawable vectorDrawable = ContextCompat.getDrawable(context, R.drawable.ic_point_marker);
        if (vectorDrawable == null) {
            return BitmapDescriptorFactory.defaultMarker();
        }
        vectorDrawable.setTint(markerColor(context, isStartLocation, isEndLocation, isStoppage));
        vectorDrawable.setBounds(0, 0, 80, 80);
        Bitmap bitmap = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.draw(canvas);
        // When the glyph is drawn, sequentialNumber is ignored.
        if (isStartLocation || isEndLocation) {
            drawCenteredIcon(context, isStartLocation ? R.drawable.ic_map_home : R.drawable.ic_map_end, canvas);
        } else {
            drawLabel(canvas, sequentialNumber, bitmap.getWidth(), bitmap.getHeight());
        }
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * Bounds 20..60 on the 80-pixel canvas give a 40x40 glyph with a 20-pixel margin on every
     * side, so it is centred. If the icon cannot be loaded, the canvas is left unchanged.
     */
    private static void drawCenteredIcon(Context context, int iconDrawableRes, Canvas canvas) {
        Drawable icon = ContextCompat.getDrawable(context, iconDrawableRes);
        if (icon == null) {
            return;
        }
        icon.setBounds(20, 20, 60, 60);
        icon.draw(canvas);
    }

    /**
     * Paint.Align.CENTER makes x the horizontal centre of the text, so x = 80 / 2 = 40 centres it.
     * y is the text baseline: 40 + 8 = 48 lowers the baseline so the 25-pixel digits sit roughly
     * around the middle instead of above it. Multi-digit numbers widen around the same centre, for
     * example "12" still centres on 40. The black shadow layer keeps the white text readable
     * against the tint.
     */
    private static void drawLabel(Canvas canvas, int sequentialNumber, int width, int height) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(Color.WHITE);
        p.setTextSize(25f);
        p.setTextAlign(Paint.Align.CENTER);
        p.setTypeface(Typeface.DEFAULT_BOLD);
        p.setShadowLayer(2f, 0f, 0f, Color.BLACK);
        canvas.drawText(String.valueOf(sequentialNumber), width / 2f, height / 2f + 8f, p);
    }

    /**
     * The nested conditional sets the precedence start > end > stoppage > default. For example,
     * isEndLocation=true with isStoppage=true gives the end-location colour.
     */
    private static int markerColor(Context context, boolean isStartLocation, boolean isEndLocation, boolean isStoppage) {
        return ContextCompat.getColor(
                context,
                isStartLocation ? R.color.colorStartLocation : (isEndLocation ? R.color.colorEndLocation : (isStoppage ? R.color.colorLocationTimelineStoppage : R.color.colorLocationMarkers))
        );
    }
}
