/*
 * Holds the image-picker row: a camera button, a gallery button and an ImageView for the chosen
 * picture. mapBindings fills four slots, the root at 0 and these three views at 1 to 3, and each
 * view's binding tag is then cleared.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ImageAddLayoutBinding extends ViewDataBinding {

    public final Button btnCamera;
    public final Button btnGallery;
    public final ImageView ivImage;

    public ImageAddLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ImageAddLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnCamera = (Button) bindings[1];
        this.btnGallery = (Button) bindings[2];
        this.ivImage = (ImageView) bindings[3];
        this.btnCamera.setTag(null);
        this.btnGallery.setTag(null);
        this.ivImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
