/*
 * Holds the add-vehicle form's views: text fields for the vehicle type and registration number, a
 * checkbox for a personal vehicle, and the submit button. mapBindings fills five slots, the root
 * at 0 and these four views at 1 to 4, and no variables are bound.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentAddVehicleBinding extends ViewDataBinding {

    public final EditText etVehicleType;
    public final EditText etRegistrationNumber;
    public final CheckBox cbPersonalVehicle;
    public final Button btnSubmit;

    public FragmentAddVehicleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private FragmentAddVehicleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.etVehicleType = (EditText) bindings[1];
        this.etRegistrationNumber = (EditText) bindings[2];
        this.cbPersonalVehicle = (CheckBox) bindings[3];
        this.btnSubmit = (Button) bindings[4];
        setRootTag(root);
        invalidateAll();
    }
}
