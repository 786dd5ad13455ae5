/*
 * Binds the mileage claim entry form: a submit button, an included date layout, meter image and
 * transport groups, and three text fields. The constructor maps the tagged views into three slots,
 * with the submit button in slot 1 and the included date binding in slot 2. setViewModel makes
 * each text field write its text into the view model's matching value through NoteWatcher. It also
 * observes the date LiveData under local id 0. Any change to the date invalidates the binding, and
 * executeBindings then writes the formatted date into the included layout.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import mileage.MileageClaimAddViewModel;
import util.DateUtils;

public class MileageClaimAddFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // Three slots hold the root (0), the submit button (1) and the include (2); date_layout is
        // included inside the root, index 0, at slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"date_layout"}, new int[]{2}, new int[]{R.layout.date_layout});
    }

    public final Button btnSubmit;
    public final DateLayoutBinding layoutDate;
    public final ClaimViews.MeterImage layoutMeterImage;
    public final ClaimViews.TransportBlock layoutTransport;
    public final EditText etMileage;
    public final EditText etMeterReading;
    public final EditText etNote;
    private MileageClaimAddViewModel mViewModel;

    public MileageClaimAddFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, null));
    }

    private MileageClaimAddFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, matching the single registration at id 0 in setViewModel.
        super(bindingComponent, root, 1);
        this.btnSubmit = (Button) bindings[1];
        this.layoutDate = (DateLayoutBinding) bindings[2];
        this.layoutMeterImage = new ClaimViews.MeterImage(root);
        this.layoutTransport = new ClaimViews.TransportBlock(root);
        this.etMileage = root.findViewById(R.id.etMileage);
        this.etMeterReading = root.findViewById(R.id.etMeterReading);
        this.etNote = root.findViewById(R.id.etNote);
        // Clears the tag that mapBindings used to locate this view.
        this.btnSubmit.setTag(null);
        // Links the included date binding to this one.
        setContainedBinding(this.layoutDate);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(MileageClaimAddViewModel viewModel) {
        mViewModel = viewModel;
        // The view model must not be null here, since its getters are called directly.
        NoteWatcher.bind(etMileage, viewModel.getMileage());
        NoteWatcher.bind(etMeterReading, viewModel.getMeterReading());
        NoteWatcher.bind(etNote, viewModel.getNote());
        // A new date value reaches onFieldChange, which invalidates and rebinds.
        updateLiveDataRegistration(0, viewModel.getDate());
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        invalidateAll();
        return true;
    }

    /** The claim's day. */
    @Override
    protected void executeBindings() {
        super.executeBindings();
        // Without a view model nothing is written and the date text keeps its earlier value.
        if (mViewModel != null) layoutDate.tvDate.setText(DateUtils.formatDate(mViewModel.getDate().getValue()));
    }
}
