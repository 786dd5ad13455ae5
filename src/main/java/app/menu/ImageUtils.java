package app.menu;

import android.content.Context;

/** Pictures the screens show. */
public class ImageUtils {

    public static void showImage(Context context, String image) {
        ImageViewer.show(context, image);
    }
}
