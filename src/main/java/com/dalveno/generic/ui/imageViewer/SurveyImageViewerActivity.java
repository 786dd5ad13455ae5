/*
 * Shows a survey image from the IMAGE_PATH_KEY extra in a PhotoView, loaded through
 * GlideImageLoader with the same path fallback as ImageViewerActivity.
 */
package com.dalveno.generic.ui.imageViewer;

import android.os.Bundle;
import android.widget.ProgressBar;

import util.StringUtils;

import com.dalveno.generic.GlideImageLoader;
import com.dalveno.generic.ui.DalveNoBaseActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class SurveyImageViewerActivity extends DalveNoBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);
        PhotoView photoView = findViewById(R.id.photo_view);
        ProgressBar progress = findViewById(R.id.progress);
        Bundle bundle = getIntent().getExtras();
        String imagePath = " ";
        if (bundle != null) {
            // A missing bundle or key falls back to a single space, and so does any value
            // StringUtils.isEmpty rejects.
            imagePath = bundle.getString("IMAGE_PATH_KEY", " ");
        }
        if (StringUtils.isEmpty(imagePath)) {
            imagePath = " ";
        }
        RequestOptions requestOptions = new RequestOptions()
                .centerInside()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .priority(Priority.HIGH);
        GlideImageLoader glideImageLoader = new GlideImageLoader(photoView, progress);
        glideImageLoader.load(StringUtils.getImageUrl(imagePath), requestOptions);
    }
}
