package app.menu;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import util.StringUtils;

/** Images of records: shown full size in a dialog. */
public class ImageUtils {

    public static void loadImage(Context context, String image) {
        ImageView view = new ImageView(context);
        view.setAdjustViewBounds(true);
        Picasso.get().load(StringUtils.getImageUrl(image)).into(view);
        new AlertDialog.Builder(context).setView(view).setPositiveButton(android.R.string.ok, null).show();
    }
}
