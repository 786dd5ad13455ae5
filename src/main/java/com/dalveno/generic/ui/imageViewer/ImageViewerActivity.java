/*
 * Shows one image from a path extra in a PhotoView, passing the view and its ProgressBar to
 * GlideImageLoader with high-priority request options.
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

public class ImageViewerActivity extends DalveNoBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);
        PhotoView photoView = findViewById(R.id.photo_view);
        ProgressBar progress = findViewById(R.id.progress);
        Bundle bundle = getIntent().getExtras();
        String imagePath = " ";
        if (bundle != null) {
            // A missing bundle, a missing IMAGE_PATH_KEY or a value StringUtils.isEmpty rejects
            // all leave a one-space path, so getImageUrl never receives null.
            imagePath = bundle.getString("IMAGE_PATH_KEY", " ");
        }
        if (StringUtils.isEmpty(imagePath)) {
            imagePath = " ";
        }
        // Options are built with centerInside() and then HIGH priority before being passed to
        // the loader.
        RequestOptions requestOptions = new RequestOptions()
                .centerInside()
                .priority(Priority.HIGH);
        GlideImageLoader glideImageLoader = new GlideImageLoader(photoView, progress);
        glideImageLoader.load(StringUtils.getImageUrl(imagePath), requestOptions);
    }
}
