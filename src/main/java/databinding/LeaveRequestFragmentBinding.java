/*
 * Binds the leave request form: a submit button, a note field and three included layouts for leave
 * type, start date and end date. Start date, end date and note LiveData are observed as fields 0,
 * 1 and 2. Any change to them invalidates everything, and executeBindings then copies the dates
 * and the note into the views. The note also flows back: a TextWatcher pushes typed text into the
 * view model, and equality checks on both sides stop the two directions from echoing each other.
 */
package databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import leave.LeaveRequestViewModel;
import util.DateUtils;

public class LeaveRequestFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The first spinner_layout goes to slot 3 (leave type), the first date_layout to slot 4
        // (start date) and the second to slot 2 (end date). These are the slots the constructor
        // casts them from.
        sIncludes.setIncludes(0, new String[]{"spinner_layout", "date_layout", "date_layout"}, new int[]{3, 4, 2}, new int[]{R.layout.spinner_layout, R.layout.date_layout, R.layout.date_layout});
    }

    public final Button btnSubmit;
    public final DateLayoutBinding layoutEndDate;
    public final SpinnerLayoutBinding layoutLeaveType;
    public final DateLayoutBinding layoutStartDate;
    public final EditText etNote;
    private LeaveRequestViewModel viewModel;

    public LeaveRequestFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, null));
    }

    private LeaveRequestFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed fields, matching registrations 0 to 2 in setViewModel.
        super(bindingComponent, root, 3);
        this.btnSubmit = (Button) bindings[1];
        this.layoutEndDate = (DateLayoutBinding) bindings[2];
        this.layoutLeaveType = (SpinnerLayoutBinding) bindings[3];
        this.layoutStartDate = (DateLayoutBinding) bindings[4];
        this.etNote = (EditText) bindings[5];
        this.btnSubmit.setTag(null);
        this.etNote.setTag(null);
        // The included bindings are linked to this one so they are rebound along with it.
        setContainedBinding(this.layoutEndDate);
        setContainedBinding(this.layoutLeaveType);
        setContainedBinding(this.layoutStartDate);
        // the note is bound both ways: what is typed goes into the view model
        this.etNote.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) {
                // Text equal to the view model's note is skipped, so a rebind that has just set
                // this text is not written back.
                if (viewModel != null && !s.toString().equals(viewModel.getNote().getValue())) {
                    viewModel.setNote(s.toString());
                }
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(LeaveRequestViewModel viewModel) {
        this.viewModel = viewModel;
        updateLiveDataRegistration(0, viewModel == null ? null : viewModel.getStartDate());
        updateLiveDataRegistration(1, viewModel == null ? null : viewModel.getEndDate());
        updateLiveDataRegistration(2, viewModel == null ? null : viewModel.getNote());
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        invalidateAll();
        return false;
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // Without a view model the views keep whatever they already show.
        if (viewModel == null) return;
        layoutStartDate.tvDate.setText(DateUtils.formatDate(viewModel.getStartDate().getValue()));
        layoutEndDate.tvDate.setText(DateUtils.formatDate(viewModel.getEndDate().getValue()));
        String note = viewModel.getNote().getValue();
        // A null note is compared as "", so an empty field is not reset. The text is set only when
        // it differs, which avoids firing the watcher again and moving the cursor while the user
        // types.
        if (!etNote.getText().toString().equals(note == null ? "" : note)) {
            etNote.setText(note);
        }
    }
}
