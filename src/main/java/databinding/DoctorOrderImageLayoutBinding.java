/*
 * Holds the doctor-order photo block and exposes its one image view, which it finds by resource id
 * rather than through the tagged binding array.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.robiSfaPlus.R;

/** The photo block of the doctor-order details screen. */
public class DoctorOrderImageLayoutBinding extends ViewDataBinding {

    public final ImageView image;

    public DoctorOrderImageLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // findViewById returns null when the root has no view with this id, so image may be null.
        this.image = root.findViewById(R.id.image);
    }
}
