package app.menu;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import image.viewer.ImageViewerDialog;

/** Shows images to the user. */
public class ImageUtils {

    /** Opens the image the server names by {@code path} full screen. */
    public static void showImage(Context context, String path) {
        if (context instanceof FragmentActivity) {
            ImageViewerDialog.newInstance(path, null).show(((FragmentActivity) context).getSupportFragmentManager(), "image_viewer");
        }
    }
}
