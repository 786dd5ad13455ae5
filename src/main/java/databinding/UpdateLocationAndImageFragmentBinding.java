/*
 * Binds a screen made of a map container, a submit button and an included photo block. The photo
 * block's camera button, gallery button and image are exposed through the ImageLayout holder.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.robiSfaPlus.R;

public class UpdateLocationAndImageFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // Four slots; the root includes image_add_layout, and mapBindings places that layout's
        // binding in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"image_add_layout"}, new int[]{3}, new int[]{R.layout.image_add_layout});
    }

    public final FrameLayout mapContainer;
    public final Button submitButton;
    public final ImageLayout imageLayout;

    public UpdateLocationAndImageFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, null));
    }

    private UpdateLocationAndImageFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mapContainer = (FrameLayout) bindings[1];
        this.submitButton = (Button) bindings[2];
        ImageAddLayoutBinding image = (ImageAddLayoutBinding) bindings[3];
        // ImageLayout copies the three view references once; the included binding itself is kept
        // only through setContainedBinding.
        this.imageLayout = new ImageLayout(image);
        this.mapContainer.setTag(null);
        this.submitButton.setTag(null);
        // As a contained binding, the photo block runs its pending bindings along with this one.
        setContainedBinding(image);
        setRootTag(root);
        invalidateAll();
    }

    /** The photo block: its camera and gallery buttons and the picture taken. */
    public static class ImageLayout {
        public final Button cameraButton;
        public final Button galleryButton;
        public final ImageView imageView;

        /**
         * Package-private, so only code in this package builds the holder, from the included
         * binding.
         */
        ImageLayout(ImageAddLayoutBinding binding) {
            this.cameraButton = binding.btnCamera;
            this.galleryButton = binding.btnGallery;
            this.imageView = binding.ivImage;
        }
    }
}
