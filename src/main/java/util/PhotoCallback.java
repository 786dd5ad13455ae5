package util;

import android.graphics.Bitmap;

/** What a PhotoHelper hands back: the picture as the app sends it (base64, its type, its name) and as a bitmap to show. */
public interface PhotoCallback {

    void onImageReady(String image, String type, String imageName);

    void onImageLoaded(Bitmap img);
}
