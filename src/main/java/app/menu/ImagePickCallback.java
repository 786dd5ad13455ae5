package app.menu;

import android.graphics.Bitmap;

/** What an ImagePicker hands back: the picture as base64 with its type and path, and as a bitmap. */
public abstract class ImagePickCallback {

    public void onImageSelected(String base64, String contentType, String path) {
    }

    public void onBitmapReady(Bitmap bitmap) {
    }

    public void onSelfieCaptured(String base64, String contentType, String name) {
    }
}
