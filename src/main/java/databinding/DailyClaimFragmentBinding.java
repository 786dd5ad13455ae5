/*
 * Holds the views of a daily claim form and keeps them in step with a DaClaimViewModel. The
 * buttons and the date text come in from the bindings array, while the mileage field and the three
 * allowance texts are looked up by id. The attendance and allowance setters write their text at
 * once. The date is drawn in executeBindings from the view model's date LiveData, which is watched
 * in observable slot 0 and triggers a full rebind on each change. Typed mileage flows the other
 * way, into the view model's travel mileage holder.
 */
package databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import dailyclaimui.DaClaimViewModel;
import util.DateUtils;

public abstract class DailyClaimFragmentBinding extends ViewDataBinding {

    public final Button btnNext;
    public final Button btnSubmit;
    public final TextView tvDate;
    public final EditText etTravelMileage;
    public final TextView tvAttendance;
    public final TextView tvMileageAllowance;
    public final TextView tvTotalAllowance;
    protected String mAttendance;
    protected double mMileageAllowance;
    protected double mTotalAllowance;
    protected DaClaimViewModel mViewModel;

    protected DailyClaimFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Button btnNext, Button btnSubmit, TextView tvDate) {
        super(bindingComponent, root, localFieldCount);
        this.btnNext = btnNext;
        this.btnSubmit = btnSubmit;
        this.tvDate = tvDate;
        // These four views are looked up by id rather than taken from the bindings array, so each
        // is null if the layout has no view with that id.
        this.etTravelMileage = root.findViewById(R.id.etTravelMileage);
        this.tvAttendance = root.findViewById(R.id.tvAttendance);
        this.tvMileageAllowance = root.findViewById(R.id.tvMileageAllowance);
        this.tvTotalAllowance = root.findViewById(R.id.tvTotalAllowance);
    }

    public void setAttendance(String attendance) {
        this.mAttendance = attendance;
        tvAttendance.setText(attendance);
    }

    public void setMileageAllowance(double mileageAllowance) {
        this.mMileageAllowance = mileageAllowance;
        // The double is passed as the format argument of the string resource; the total below uses
        // the same pattern.
        tvMileageAllowance.setText(getRoot().getContext().getString(R.string.daily_claim_mileage_allowance_tv, mileageAllowance));
    }

    public void setTotalAllowance(double totalAllowance) {
        this.mTotalAllowance = totalAllowance;
        tvTotalAllowance.setText(getRoot().getContext().getString(R.string.daily_claim_total_allowance_tv, totalAllowance));
    }

    /** The form's day shows in tvDate; what is typed as the distance is the form's travel mileage. */
    public void setViewModel(DaClaimViewModel viewModel) {
        mViewModel = viewModel;
        // viewModel must not be null, since getDate() is called on it directly; slot 0 is the
        // single local field the concrete class reserves, and date changes arrive through
        // onFieldChange.
        updateLiveDataRegistration(0, viewModel.getDate());
        etTravelMileage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit pushes the whole current text, unparsed, so the view model always
                // holds the mileage as a string.
                viewModel.getTravelMileage().set(s.toString());
            }
        });
        // Marks every binding dirty so executeBindings runs again and shows the new view model's
        // date.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any change to the observed date invalidates everything; returning true reports that the
        // binding must be re-run.
        invalidateAll();
        return true;
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // The check matters because bindings first run from the constructor's invalidateAll,
        // before setViewModel has been called.
        if (mViewModel != null) tvDate.setText(DateUtils.formatDate(mViewModel.getDate().getValue()));
    }
}
