package app.menu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.util.Base64;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Takes a picture with the camera (request code 901) or picks one from the gallery (902) for a
 * fragment or an activity, and hands it to the callback as JPEG base64 and as a bitmap.
 */
public class ImagePicker {

    private final Context context;
    private final Fragment fragment;
    private final android.app.Activity activity;
    private final ImagePickCallback callback;
    private File photoFile;
    private Bitmap bitmap;

    public ImagePicker(Context context, Fragment fragment, ImagePickCallback callback) {
        this.context = context;
        this.fragment = fragment;
        this.activity = null;
        this.callback = callback;
    }

    /** For an activity, which gets the camera's and the gallery's results itself (a selfie: launch, then handleResult). */
    public ImagePicker(Activity activity, ImagePickCallback callback) {
        this.context = activity;
        this.fragment = null;
        this.activity = activity;
        this.callback = callback;
    }

    private void start(Intent intent, int requestCode) {
        if (fragment != null) fragment.startActivityForResult(intent, requestCode);
        else activity.startActivityForResult(intent, requestCode);
    }

    /** The last picture taken or picked. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    public File getPhotoFile() {
        return photoFile;
    }

    public void openCamera() {
        try {
            photoFile = File.createTempFile("photo", ".jpg", context.getCacheDir());
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, context.getPackageName() + ".provider", photoFile));
        start(intent, 901);
    }

    public void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        start(intent, 902);
    }

    public void handleCameraResult() {
        deliver(BitmapFactory.decodeFile(photoFile.getPath()), photoFile.getPath());
    }

    public void handleGalleryResult(Intent data) {
        try (InputStream in = context.getContentResolver().openInputStream(data.getData())) {
            deliver(BitmapFactory.decodeStream(in), String.valueOf(data.getData()));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The camera's photo as a file: its path, its extension and its name, for callers that upload the file itself. */
    public void onResult() {
        bitmap = BitmapFactory.decodeFile(photoFile.getPath());
        if (bitmap == null) return;
        callback.onBitmapReady(bitmap);
        callback.onImageSelected(photoFile.getPath(), "jpg", photoFile.getName());
    }

    private void deliver(Bitmap bitmap, String path) {
        if (bitmap == null) return;
        this.bitmap = bitmap;
        String base64 = toJpegBase64(bitmap);
        callback.onBitmapReady(bitmap);
        callback.onImageSelected(base64, "image/jpeg", path);
    }

    /** The picture as the app sends it: JPEG at quality 80, base64 without line breaks. */
    public static String toJpegBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** Opens the camera for a selfie; the activity's onActivityResult gets request code 901. */
    public void launch() {
        try {
            photoFile = File.createTempFile("selfie", ".jpg", context.getCacheDir());
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, context.getPackageName() + ".provider", photoFile));
        ((Activity) context).startActivityForResult(intent, 901);
    }

    /** Hands the selfie taken after launch to the callback as JPEG base64. */
    public void handleResult() {
        bitmap = BitmapFactory.decodeFile(photoFile.getPath());
        if (bitmap == null) return;
        callback.onBitmapReady(bitmap);
        callback.onSelfieCaptured(toJpegBase64(bitmap), "image/jpeg", photoFile.getName());
    }
}
