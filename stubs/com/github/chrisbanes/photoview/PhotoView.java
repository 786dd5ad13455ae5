/*
 * Stand-in for com.github.chrisbanes.photoview.PhotoView (the PhotoView library, not served): an
 * image view the user could pinch to zoom. Here it is a plain image view that shows the image.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
