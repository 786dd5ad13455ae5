/*
 * Fills one row of a doctor's previous performance, showing a year-month label and a line built
 * from a PreviousPerformanceDto.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.doctorDonation.DoctorServiceProposalDetailDto;
import com.dalveno.seliconPlus.robiSfaPlus.R;

public abstract class DetailsDoctorPerformanceListItemBinding extends ViewDataBinding {

    public final TextView tvYearMonth;
    public final TextView tvText;

    protected DetailsDoctorPerformanceListItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        tvYearMonth = root.findViewById(R.id.tvYearMonth);
        tvText = root.findViewById(R.id.tvText);
    }

    public void setPerformance(DoctorServiceProposalDetailDto.PreviousPerformanceDto value) {
        // A null value clears the line; otherwise getRxCount and getSales become the two format
        // arguments of the string resource, in that order.
        tvText.setText(value == null ? null : getRoot().getContext().getString(R.string.service_proposal_performance_tv, value.getRxCount(), value.getSales()));
    }

    public void setYearMonth(String yearMonth) {
        tvYearMonth.setText(yearMonth);
    }
}
