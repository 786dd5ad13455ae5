package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DailyClaimFragmentBinding extends ViewDataBinding {

    public final Button btnNext;
    public final Button btnSubmit;
    public final TextView tvDate;
    protected String mAttendance;
    protected double mMileageAllowance;
    protected double mTotalAllowance;

    protected DailyClaimFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Button btnNext, Button btnSubmit, TextView tvDate) {
        super(bindingComponent, root, localFieldCount);
        this.btnNext = btnNext;
        this.btnSubmit = btnSubmit;
        this.tvDate = tvDate;
    }

    public void setAttendance(String attendance) {
        this.mAttendance = attendance;
    }

    public void setMileageAllowance(double mileageAllowance) {
        this.mMileageAllowance = mileageAllowance;
    }

    public void setTotalAllowance(double totalAllowance) {
        this.mTotalAllowance = totalAllowance;
    }
}
