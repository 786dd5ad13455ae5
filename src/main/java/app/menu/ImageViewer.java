package app.menu;

import android.content.Context;

/** Shows a picture the server keeps full screen (see ImageUtils). */
public class ImageViewer {

    public static void show(Context context, String image) {
        ImageUtils.showImage(context, image);
    }
}
