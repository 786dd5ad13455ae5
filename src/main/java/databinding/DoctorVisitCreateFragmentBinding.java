/*
 * Binds the visit-entry form and exposes its doctor label, id and quantity inputs, two spinners
 * and the save and submit buttons. The binding observes nothing and writes no values, so the
 * screen code reads input straight from these views.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DoctorVisitCreateFragmentBinding extends ViewDataBinding {

    public final TextView tvDoctor;
    public final EditText etDoctorId;
    public final Spinner spPromotionType;
    public final Spinner spVisitType;
    public final EditText etQuantity;
    public final EditText etRemarks;
    public final Button btnSave;
    public final Button btnSubmit;

    public DoctorVisitCreateFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: slot 0 is the root and slots 1 to 8 hold the eight form views, in the same
        // order as the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, null));
    }

    private DoctorVisitCreateFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means the binding tracks no observable values.
        super(bindingComponent, root, 0);
        this.tvDoctor = (TextView) bindings[1];
        this.etDoctorId = (EditText) bindings[2];
        this.spPromotionType = (Spinner) bindings[3];
        this.spVisitType = (Spinner) bindings[4];
        this.etQuantity = (EditText) bindings[5];
        this.etRemarks = (EditText) bindings[6];
        this.btnSave = (Button) bindings[7];
        this.btnSubmit = (Button) bindings[8];
        // Each view's mapping tag is cleared once the view has been pulled from the array.
        this.tvDoctor.setTag(null);
        this.etDoctorId.setTag(null);
        this.spPromotionType.setTag(null);
        this.spVisitType.setTag(null);
        this.etQuantity.setTag(null);
        this.etRemarks.setTag(null);
        this.btnSave.setTag(null);
        this.btnSubmit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
