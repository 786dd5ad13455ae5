/*
 * Loads an image from a URL into one ImageView with Glide, applying the caller's request options.
 * The progress bar is shown when the load starts. The request listener hides it when Glide reports
 * either success or failure. A null progress bar is simply skipped.
 */
package com.dalveno.generic;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

/** Loads an image into a view with Glide, showing the progress bar (when given) until it is in or has failed. */
public class GlideImageLoader {

    private final ImageView imageView;
    private final ProgressBar progressBar;

    public GlideImageLoader(ImageView imageView, ProgressBar progressBar) {
        this.imageView = imageView;
        this.progressBar = progressBar;
    }

    public void load(String url, RequestOptions options) {
        setProgressVisible(true);
        Glide.with(imageView.getContext()).load(url).apply(options)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        setProgressVisible(false);
                        // Returning false lets Glide carry on with its own failure handling, so an
                        // error drawable set in the options is still shown.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        setProgressVisible(false);
                        // Returning false here too lets Glide put the loaded drawable into the
                        // view itself.
                        return false;
                    }
                })
                .into(imageView);
    }

    private void setProgressVisible(boolean visible) {
        // GONE rather than INVISIBLE frees the bar's space in the layout.
        if (progressBar != null) progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
