/*
 * Wraps the proposal type list layout and exposes the LinearLayout that holds the types, found by
 * id. The constructor is private, so inflate is the only entry point, and no binding component or
 * observed fields are involved.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.robiSfaPlus.R;

public class FragmentDoctorServiceProposalTypeListBinding extends ViewDataBinding {

    public final LinearLayout llTypes;

    private FragmentDoctorServiceProposalTypeListBinding(View root) {
        super(null, root, 0);
        llTypes = root.findViewById(R.id.llTypes);
    }

    public static FragmentDoctorServiceProposalTypeListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentDoctorServiceProposalTypeListBinding(inflater.inflate(R.layout.fragment_doctor_service_proposal_type_list, parent, attachToParent));
    }
}
