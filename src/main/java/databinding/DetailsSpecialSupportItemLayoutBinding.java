/*
 * Shows one special support doctor as a single text line made from the DTO's name and amount.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.doctorDonation.DoctorServiceProposalDetailDto;
import com.dalveno.seliconPlus.robiSfaPlus.R;

public abstract class DetailsSpecialSupportItemLayoutBinding extends ViewDataBinding {

    public final TextView tvText;

    protected DetailsSpecialSupportItemLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        tvText = root.findViewById(R.id.tvText);
    }

    public void setSpecialSupportDoctor(DoctorServiceProposalDetailDto.SpecialSupportDoctorDto value) {
        // A null value clears the line; otherwise the name and the amount are formatted, in that
        // order, through one string resource.
        tvText.setText(value == null ? null : getRoot().getContext().getString(R.string.service_proposal_name_amount_tv, value.getName(), value.getAmount()));
    }
}
