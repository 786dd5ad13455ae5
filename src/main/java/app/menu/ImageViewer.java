package app.menu;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import util.StringUtils;

/** Shows a picture full size in a dialog, loaded from its address; nothing when there is none. */
public class ImageViewer {

    public static void show(Context context, String image) {
        if (context == null || !StringUtils.hasText(image)) return;
        ImageView view = new ImageView(context);
        view.setAdjustViewBounds(true);
        Picasso.get().load(image.trim()).into(view);
        new AlertDialog.Builder(context).setTitle(image).setView(view)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
