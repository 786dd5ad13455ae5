package common;

import android.content.Context;

/** Keeps the path of the photo file handed to the camera, so the screen finds it again when the camera returns. */
public class ImagePathStore {

    private static final String PREFERENCES = "image_path_store";
    private static final String KEY = "image_path";

    public static void setPath(Context context, String path) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(KEY, path).apply();
    }

    public static String getPath(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(KEY, "");
    }
}
