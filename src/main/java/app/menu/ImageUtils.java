package app.menu;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import image.viewer.ImageViewerDialog;
import android.app.AlertDialog;
import android.widget.ImageView;
import com.squareup.picasso.Picasso;
import util.StringUtils;

/** Shows images to the user. */
public class ImageUtils {

    /** Opens the image the server names by {@code path} full screen. */
    public static void showImage(Context context, String path) {
        if (context instanceof FragmentActivity) {
            ImageViewerDialog.newInstance(path, null).show(((FragmentActivity) context).getSupportFragmentManager(), "image_viewer");
        }
    }

    /** As showImage; the transition options are for an activity, and the viewer here is a dialog. */
    public static void showImage(Context context, String path, android.os.Bundle options) {
        showImage(context, path);
    }

    /** As showImage. */
    public static void viewImage(Context context, String path) {
        showImage(context, path);
    }

    public static void loadImage(Context context, String image) {
        ImageView view = new ImageView(context);
        view.setAdjustViewBounds(true);
        Picasso.get().load(StringUtils.getImageUrl(image)).into(view);
        new AlertDialog.Builder(context).setView(view).setPositiveButton(android.R.string.ok, null).show();
    }

    /** As showImage. */
    public static void show(Context context, String path) {
        showImage(context, path);
    }
}
