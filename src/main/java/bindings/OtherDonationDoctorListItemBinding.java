/*
 * Shows one other-donation doctor entry in a single text view. The name and amount are formatted
 * through a string resource.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.doctorDonation.DoctorServiceProposalDetailDto;
import com.dalveno.seliconPlus.robiSfaPlus.R;

public abstract class OtherDonationDoctorListItemBinding extends ViewDataBinding {

    public final TextView tvText;

    protected OtherDonationDoctorListItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        // Looked up once. If the layout has no tvText view, the field is null and
        // setOtherDonationDoctor throws.
        tvText = root.findViewById(R.id.tvText);
    }

    public void setOtherDonationDoctor(DoctorServiceProposalDetailDto.OtherDonationDoctorDto value) {
        // Passes the name and amount as the two format arguments of the resource, and a null value
        // clears the text.
        tvText.setText(value == null ? null : getRoot().getContext().getString(R.string.service_proposal_name_amount_tv, value.getName(), value.getAmount()));
    }
}
