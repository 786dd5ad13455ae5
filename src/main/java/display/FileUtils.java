package display;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import util.StringUtils;

/** Files the server keeps. */
public class FileUtils {

    /** Opens the file in the app the device has for it. */
    public static void openFile(Context context, String file) {
        if (!StringUtils.isNotEmpty(file)) return;
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(StringUtils.getImageUrl(file))));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
