package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SiteDetailsFragmentBinding extends ViewDataBinding {

    public final ImageView imageView;
    public final Button mapButton;

    protected SiteDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView imageView, Button mapButton) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.mapButton = mapButton;
    }
}
