/*
 * Binding for the seen Rx add screen that looks up its spinners, inputs, chambers text and save
 * button by resource id rather than by layout tags.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.robiSfaPlus.R;

public class SeenRxAddFragmentBindingImpl extends ViewDataBinding {

    public final Spinner doctorSpinner;
    public final TextView doctorChambers;
    public final Spinner instituteSpinner;
    /**
     * Typed as a plain View, so only generic View calls, such as visibility changes, apply without
     * a cast.
     */
    public final View departmentLayout;
    public final Spinner departmentSpinner;
    public final EditText seenFromInput;
    public final EditText rxCountInput;
    public final Button saveButton;

    public SeenRxAddFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Each lookup searches the tree under root; an id missing from the inflated layout leaves
        // that field null, so callers must not assume every view exists.
        doctorSpinner = root.findViewById(R.id.doctorSpinner);
        doctorChambers = root.findViewById(R.id.doctorChambers);
        instituteSpinner = root.findViewById(R.id.instituteSpinner);
        departmentLayout = root.findViewById(R.id.departmentLayout);
        departmentSpinner = root.findViewById(R.id.departmentSpinner);
        seenFromInput = root.findViewById(R.id.seenFromInput);
        rxCountInput = root.findViewById(R.id.rxCountInput);
        saveButton = root.findViewById(R.id.saveButton);
        setRootTag(root);
    }
}
