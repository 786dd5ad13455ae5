package app.menu;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import util.StringUtils;

/** Images the server keeps. */
public class ImageUtils {

    /** Opens the image full screen in the device's viewer. */
    public static void openImage(Context context, String image) {
        if (!StringUtils.hasText(image)) return;
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(StringUtils.getImageUrl(image))));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
