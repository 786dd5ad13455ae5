package util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import app.menu.ImagePickCallback;
import app.menu.ImagePicker;

/**
 * Takes a picture with the camera or picks one from the gallery for an activity, through
 * ImagePicker; the activity hands the results (request codes 901 and 902) back here.
 */
public class PhotoHelper {

    private final ImagePicker picker;

    public PhotoHelper(Activity activity, PhotoCallback callback) {
        picker = new ImagePicker(activity, new ImagePickCallback() {
            @Override
            public void onImageSelected(String base64, String contentType, String path) {
                callback.onImageReady(base64, contentType, path);
            }

            @Override
            public void onBitmapReady(Bitmap bitmap) {
                callback.onImageLoaded(bitmap);
            }
        });
    }

    public void openCamera() {
        picker.openCamera();
    }

    public void openGallery() {
        picker.openGallery();
    }

    public void onCameraResult() {
        picker.handleCameraResult();
    }

    public void onGalleryResult(Intent data) {
        picker.handleGalleryResult(data);
    }
}
