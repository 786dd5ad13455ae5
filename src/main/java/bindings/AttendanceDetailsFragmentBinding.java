package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AttendanceDetailsFragmentBinding extends ViewDataBinding {

    public final Button mapButton;
    public final ImageView selfieImage;

    public AttendanceDetailsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private AttendanceDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mapButton = (Button) bindings[1];
        this.selfieImage = (ImageView) bindings[2];
        this.mapButton.setTag(null);
        this.selfieImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
