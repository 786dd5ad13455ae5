/*
 * Shows a location as "latitude, longitude" text above a submit button. The has-location flag and
 * the view model each ask for a rebind when set, and executeBindings writes the text only when
 * both are present.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import viewmodel.AttendanceLocationViewModel;

public class UpdateAttendanceLocationFragmentBinding extends ViewDataBinding {

    public final Button btnSubmit;
    public final TextView tvLocation;
    private boolean mHasLocation;
    private AttendanceLocationViewModel mViewModel;

    public UpdateAttendanceLocationFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root, the submit button and the location text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private UpdateAttendanceLocationFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnSubmit = (Button) bindings[1];
        this.tvLocation = (TextView) bindings[2];
        this.btnSubmit.setTag(null);
        this.tvLocation.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setHasLocation(boolean hasLocation) {
        this.mHasLocation = hasLocation;
        invalidateAll();
    }

    public void setViewModel(AttendanceLocationViewModel viewModel) {
        this.mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // When either is missing, the text view keeps whatever it showed before; e.g. latitude
        // 23.7 and longitude 90.4 produce "23.7, 90.4".
        if (mHasLocation && mViewModel != null) {
            tvLocation.setText(mViewModel.getLatitude() + ", " + mViewModel.getLongitude());
        }
    }
}
