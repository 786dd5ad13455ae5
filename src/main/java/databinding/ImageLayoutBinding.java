/*
 * Shows an image with a name caption. setName writes the name straight into tvName without waiting
 * for a binding pass, while setValue only keeps the value in mValue.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ImageLayoutBinding extends ViewDataBinding {

    public final ImageView imageView;
    public final TextView tvName;
    private String mName;
    private String mValue;

    public ImageLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root at 0, the image at 1 and the caption at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ImageLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.imageView = (ImageView) bindings[1];
        this.tvName = (TextView) bindings[2];
        this.imageView.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setName(String name) {
        this.mName = name;
        tvName.setText(name);
    }

    public void setValue(String value) {
        this.mValue = value;
    }
}
