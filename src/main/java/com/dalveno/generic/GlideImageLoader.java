package com.dalveno.generic;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

/** Loads an image into a view, showing the progress view until it arrives or fails. */
public class GlideImageLoader {

    private final ImageView imageView;
    private final View progressView;

    public GlideImageLoader(ImageView imageView, View progressView) {
        this.imageView = imageView;
        this.progressView = progressView;
    }

    public void load(String url, RequestOptions options) {
        if (url == null) return;
        if (progressView != null) progressView.setVisibility(View.VISIBLE);
        Glide.with(imageView.getContext()).load(url).apply(options).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                hideProgress();
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                hideProgress();
                return false;
            }
        }).into(imageView);
    }

    private void hideProgress() {
        if (progressView != null) progressView.setVisibility(View.GONE);
    }
}
