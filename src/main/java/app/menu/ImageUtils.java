package app.menu;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Shows an image full size. */
public class ImageUtils {

    public static void showFullImage(Context context, String url) {
        if (url == null) return;
        context.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "image/*"));
    }
}
